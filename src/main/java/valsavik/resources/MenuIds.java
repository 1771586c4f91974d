/*
 * Holds int identifiers for three menus as public static fields that are not final.
 */
package valsavik.resources;

public final class MenuIds {
    public static int action_sheet = 2131689472;
    public static int inventory_item_view = 2131689473;
    public static int save = 2131689474;
}
