/*
 * Pairs two int arrays with index fields that give each entry's position in them.
 * DigOneLineButton_icon_end, icon_start and title are indexes 0, 1 and 2. They point to values
 * equal to AttrIds.icon_end, icon_start and title. LottieIllustration_illustration is index 0, the
 * value of AttrIds.illustration.
 */
package app.design.resources;

public final class StyleableIds {
  /**
   * This field has no initializer, so Java sets it to 0, which is the position of 2130969332 in
   * DigOneLineButton. Reordering the array without updating these index fields makes them read the
   * wrong entry.
   */
  public static int DigOneLineButton_icon_end;

  public static int DigOneLineButton_icon_start = 1;

  public static int DigOneLineButton_title = 2;

  /**
   * This field also defaults to 0, the only valid index into the one-element LottieIllustration
   * array.
   */
  public static int LottieIllustration_illustration;

  /**
   * Both the array reference and its elements can be changed by any caller, and every reader
   * shares the same array object.
   */
  public static int[] DigOneLineButton = new int[] {
    2130969332,
    2130969333,
    2130970084
  };

  public static int[] LottieIllustration = new int[] {
    2130969337
  };
}
