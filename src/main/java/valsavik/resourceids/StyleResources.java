/*
 * Holds one mutable public static int per named style entry, read by class and field name, with no
 * methods or logic. Fields are listed in name order, sorted by character code. Unlike the other
 * classes here, the values do not rise along the whole listing. They span 2132017152 to
 * 2132017750, above every StringResources value.
 */
package valsavik.resourceids;

public final class StyleResources {
  public static int ActionSheet = 2132017152;
  
  public static int ActivationModuleBackground = 2132017153;
  
  public static int AppBarStyle = 2132017166;
  
  /**
   * BaseDbx sorts before Base_ because 'D', code 68, comes before '_', code 95. So these four
   * fields, 2132017458 through 2132017461, sit ahead of Base_BottomSheetDialog even though their
   * values are larger.
   */
  public static int BaseDbxAlertDialog = 2132017458;
  
  public static int BaseDbxDialog = 2132017459;
  
  public static int BaseDbxSpinner = 2132017460;
  
  public static int BaseDbxToolbar = 2132017461;
  
  /**
   * The value falls here: 2132017461 above minus 2132017173 is 288. From this field to the end,
   * values rise again in listed order, so value order and listing order disagree only at this
   * boundary.
   */
  public static int Base_BottomSheetDialog = 2132017173;
  
  public static int Base_NoActionBar = 2132017180;
  
  /**
   * The nine Base_NoActionBar fields hold the consecutive values 2132017180 through 2132017188.
   */
  public static int Base_NoActionBar_DayNight = 2132017181;
  
  public static int Base_NoActionBar_Transparent = 2132017182;
  
  public static int Base_NoActionBar_Transparent_VIS2020 = 2132017183;
  
  public static int Base_NoActionBar_Transparent_VIS2023 = 2132017184;
  
  public static int Base_NoActionBar_Transparent_VIS2023AccentCta = 2132017185;
  
  public static int Base_NoActionBar_VIS2020 = 2132017186;
  
  public static int Base_NoActionBar_VIS2023 = 2132017187;
  
  public static int Base_NoActionBar_VIS2023AccentCta = 2132017188;
  
  public static int Base_Themes = 2132017306;
  
  public static int Base_Transparent_Themes = 2132017307;
  
  public static int CollapsingToolbarStyle = 2132017511;
  
  /**
   * From DarkDivider down to DbxToolbarTitleText_Small, the 31 fields take the consecutive values
   * 2132017528 through 2132017558.
   */
  public static int DarkDivider = 2132017528;
  
  public static int DauthUserChooserDivider = 2132017529;
  
  public static int DbxActionBarIcon = 2132017530;
  
  public static int DbxActionModeOverflowButtonStyle = 2132017531;
  
  public static int DbxActionModeStyle = 2132017532;
  
  public static int DbxActionModeTitleTextStyle = 2132017533;
  
  public static int DbxAlertDialog = 2132017534;
  
  public static int DbxAlertDialogStyle = 2132017535;
  
  public static int DbxAvatarBadgeCount = 2132017536;
  
  public static int DbxBackButton = 2132017537;
  
  public static int DbxCheckBox = 2132017538;
  
  public static int DbxCheckBox_AlwaysDark = 2132017539;
  
  public static int DbxDarkActionBarIcon = 2132017540;
  
  public static int DbxDatePicker = 2132017541;
  
  public static int DbxDialog = 2132017542;
  
  public static int DbxDialogWindowTitle = 2132017543;
  
  public static int DbxImageButton = 2132017544;
  
  /**
   * DbxListItem and its five underscore variants hold 2132017545 through 2132017550. Each variant
   * is an independent field and is not derived from DbxListItem at run time.
   */
  public static int DbxListItem = 2132017545;
  
  public static int DbxListItem_ManyLineSubtitle = 2132017546;
  
  public static int DbxListItem_RightCheckbox = 2132017547;
  
  public static int DbxListItem_RightIcon = 2132017548;
  
  public static int DbxListItem_RightText = 2132017549;
  
  public static int DbxListItem_Switch = 2132017550;
  
  public static int DbxPreviewToolbarTitleText = 2132017551;
  
  public static int DbxProgressBar_Circular = 2132017552;
  
  public static int DbxProgressBar_Horizontal = 2132017553;
  
  public static int DbxSpinner = 2132017554;
  
  public static int DbxSwitchBlue = 2132017555;
  
  public static int DbxToolbarSubtitleText = 2132017556;
  
  public static int DbxToolbarTitleText = 2132017557;
  
  public static int DbxToolbarTitleText_Small = 2132017558;
  
  public static int DialogButtonText = 2132017561;
  
  public static int DialogButtonText_Neutral = 2132017562;
  
  public static int Divider = 2132017599;
  
  public static int DrawShadowFrameLayout = 2132017600;
  
  public static int DrawerArrowStyle = 2132017601;
  
  public static int FadeInOutAnimation = 2132017602;
  
  public static int FullWidthTabBar = 2132017605;
  
  public static int FullWidthTabBarTextAppearance = 2132017606;
  
  public static int JTBDOnboardingItem = 2132017612;
  
  public static int LightTabBar = 2132017618;
  
  public static int LightTabBarTab = 2132017619;
  
  public static int ShareFlowFragmentHorizontalGreySeparator = 2132017744;
  
  public static int SinglePasscodeImageView = 2132017745;
  
  /**
   * This is the highest value in this class and in every shown class, 2132017750, still 15465897
   * below Integer.MAX_VALUE.
   */
  public static int TabLayoutButton = 2132017750;
}
