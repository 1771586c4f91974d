/*
 * Holds integer view ids in public static, non-final fields. The four one_line_button names are
 * consecutive, 2131362473 to 2131362476. The three two_line_button names are 2131362818 to
 * 2131362820.
 */
package app.design.resources;

public final class ViewIds {
  public static int center_guideline = 2131362003;

  public static int constraint_layout = 2131362043;

  public static int one_line_button = 2131362473;

  public static int one_line_button_icon_end = 2131362474;

  public static int one_line_button_icon_start = 2131362475;

  public static int one_line_button_title = 2131362476;

  /**
   * ripple_button, 2131362582, lies between the one-line and two-line groups numerically.
   */
  public static int ripple_button = 2131362582;

  public static int two_line_button_body = 2131362818;

  public static int two_line_button_image = 2131362819;

  public static int two_line_button_title = 2131362820;
}
