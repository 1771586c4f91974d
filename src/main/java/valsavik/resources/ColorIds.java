/*
 * Maps color names to integer resource ids, listed in name order with values that grow down the
 * list.
 */
package valsavik.resources;

public final class ColorIds {
    /**
     * The fields are static but not final, so they are not compile-time constants: callers read
     * the current value at run time, and the fields cannot serve as switch case labels.
     */
    public static int action_button_color = 2131099675;
    public static int action_button_color_inverse = 2131099676;
    public static int colorCeledon = 2131099722;
    public static int colorCoreCloud = 2131099723;
    public static int colorMediumPassword = 2131099724;
    public static int colorPinkLibrary = 2131099725;
    public static int colorStone = 2131099726;
    public static int colorStrongPassword = 2131099727;
    public static int colorWheat = 2131099728;
    public static int color__faint__stateful__text = 2131099820;
    public static int dark_button_text_color = 2131100012;
    public static int ic_launcher_background = 2131100118;
    public static int ineligibleBackground = 2131100119;
    public static int primary_button_color = 2131100783;
    public static int primary_dark_button_color = 2131100784;
    public static int standard_background_button_color = 2131100842;
}
