/*
 * Holds public static int ids, one per field. Every value begins with 0x7f04, which ArrayIds
 * (0x7f03), ColorIds (0x7f06) and DimenIds (0x7f07) do not use, so none of these ids equals one
 * from those classes. Values rise strictly down the class, with gaps. No field is final, so each
 * read takes the current value, and an assignment anywhere changes it for every later reader.
 */
package valsavik.resourceids;

public final class AttrIds {
  public static int bodyText = 0x7f04007e;

  public static int bodyVisibility = 0x7f04007f;

  /**
   * borderThickness, on the next line, jumps from 0x80 to 0x83, so neighbouring fields need not
   * differ by one, and an id cannot be computed by adding to another.
   */
  public static int borderEnabled = 0x7f040080;

  public static int borderThickness = 0x7f040083;

  public static int bottomView = 0x7f04008c;

  public static int bottomVisibility = 0x7f04008d;

  public static int buttonText = 0x7f0400ae;

  public static int buttonVisibility = 0x7f0400b1;

  public static int captionView = 0x7f0400b2;

  public static int captionVisibility = 0x7f0400b3;

  public static int collapsedHeight = 0x7f040105;

  /**
   * cornerRadius is 0x1e1, which is 220 above collapsedHeight's 0x105, so most integers in this
   * range match no field here and a lookup by value must match exactly.
   */
  public static int cornerRadius = 0x7f0401e1;

  public static int customTypeFace = 0x7f0401fd;

  /**
   * From here through dbx_edit_text_warn_state, 24 fields hold every value from 0x7f040204 to
   * 0x7f04021b with no gap: 0x21b minus 0x204 is 23, plus one.
   */
  public static int dbxDivider = 0x7f040204;

  public static int dbxListItemCentralContainerView = 0x7f040205;

  public static int dbxListItemCheckboxIsChecked = 0x7f040206;

  public static int dbxListItemControlIcon = 0x7f040207;

  public static int dbxListItemMinHeight = 0x7f040208;

  public static int dbxListItemPrimaryIcon = 0x7f040209;

  public static int dbxListItemPrimaryIconScaleType = 0x7f04020a;

  public static int dbxListItemProgressBarCurrentProgress = 0x7f04020b;

  public static int dbxListItemProgressBarMaxProgress = 0x7f04020c;

  public static int dbxListItemRightContainerView = 0x7f04020d;

  public static int dbxListItemRightText = 0x7f04020e;

  public static int dbxListItemStatusIcon = 0x7f04020f;

  public static int dbxListItemSubtitleStyle = 0x7f040210;

  public static int dbxListItemSubtitleText = 0x7f040211;

  public static int dbxListItemSwitchIsOn = 0x7f040212;

  public static int dbxListItemTitleColor = 0x7f040213;

  public static int dbxListItemTitleStyle = 0x7f040214;

  public static int dbxListItemTitleText = 0x7f040215;

  public static int dbxMaxHeight = 0x7f040216;

  public static int dbxMaxWidth = 0x7f040217;

  public static int dbxTitle = 0x7f040218;

  public static int dbx_edit_text_error_state = 0x7f040219;

  public static int dbx_edit_text_no_underline = 0x7f04021a;

  public static int dbx_edit_text_warn_state = 0x7f04021b;

  public static int errorMessage = 0x7f040267;

  public static int errorState = 0x7f040269;

  public static int illustration_spot_size = 0x7f0402fa;

  public static int imageResource = 0x7f040300;

  public static int imageVisibility = 0x7f040302;

  public static int inputTextColorHint = 0x7f04030e;

  public static int maxImageHeight = 0x7f040408;

  public static int maxLandScapeImageHeight = 0x7f04040a;

  public static int minUncollapsedHeight = 0x7f04041a;

  /**
   * The six onboarding fields fill 0x466 to 0x46b in a row, but each is a separate id, and nothing
   * here ties the page fields to one another.
   */
  public static int onboardingCallToAction = 0x7f040466;

  public static int onboardingPageImage = 0x7f040467;

  public static int onboardingPageInternalBottomPadding = 0x7f040468;

  public static int onboardingPageSubtitle = 0x7f040469;

  public static int onboardingPageTitle = 0x7f04046a;

  public static int onboardingTitle = 0x7f04046b;

  public static int promotedActionHeight = 0x7f0404a2;

  public static int promotedActionWidth = 0x7f0404a3;

  public static int scroller = 0x7f0404cc;

  public static int shadowDrawable = 0x7f0404da;

  public static int shadowVisible = 0x7f0404db;

  public static int tint = 0x7f0405e1;

  public static int titleText = 0x7f0405ef;

  public static int titleVisibility = 0x7f0405f4;

  public static int toolbarSize = 0x7f0405f8;

  public static int touchEventEnabled = 0x7f040604;

  public static int useAlternateLandscapeLayout = 0x7f040625;

  public static int useFlatButton = 0x7f040628;

  public static int useLottie = 0x7f040629;

  public static int useProminentButton = 0x7f04062b;

  /**
   * viewScaleType holds the largest value, 0x7f040630. Because fields are non-final, code could
   * give two of them the same value, and code that compares ints could then no longer tell them
   * apart.
   */
  public static int viewScaleType = 0x7f040630;
}
