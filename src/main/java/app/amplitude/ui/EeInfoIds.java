/*
 * Declares integer identifiers, one per named element, as public static non-final fields with
 * consecutive values.
 */
package app.amplitude.ui;

public final class EeInfoIds {
  public static int amp_eeInfo_btn_copyDeviceId = 2131361894;
  public static int amp_eeInfo_btn_copyUserId = 2131361895;
  public static int amp_eeInfo_iv_close = 2131361896;
  public static int amp_eeInfo_tv_deviceId = 2131361897;
  public static int amp_eeInfo_tv_userId = 2131361898;
}
