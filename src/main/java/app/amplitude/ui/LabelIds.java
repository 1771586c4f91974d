/*
 * Declares six integer identifiers for labels as public static non-final fields with consecutive
 * values.
 */
package app.amplitude.ui;

public final class LabelIds {
  public static int amp_label_copied = 2131951659;
  public static int amp_label_copy = 2131951660;
  public static int amp_label_device_id = 2131951661;
  public static int amp_label_not_avail = 2131951662;
  public static int amp_label_user_id = 2131951663;
  public static int amp_label_user_info = 2131951664;
}
