/*
 * Groups attribute ids into int arrays, each paired with int fields named after it that give
 * positions in that array, following the Android styleable layout. Those companion values are
 * array positions, not ids, so each must stay below its array's length. No field is final, so none
 * is a compile-time constant; each is read at run time.
 */
package valsavik.resourceids;

public final class StyleableIds {
    /**
     * Index 0 selects android.R.attr.enabled, the first entry of BaseDbxInputField; errorMessage
     * (1) and errorState (2) pick the two numeric ids after it.
     */
    public static int BaseDbxInputField_android_enabled = 0;
    public static int BaseDbxInputField_errorMessage = 1;
    public static int BaseDbxInputField_errorState = 2;
    public static int[] BaseDbxInputField = new int[]{android.R.attr.enabled, 2130969191, 2130969193};
    /**
     * Each sign-in button group holds one entry, android.R.attr.text, so its only index is 0.
     */
    public static int DbxAppleSignInButton_android_text = 0;
    public static int[] DbxAppleSignInButton = new int[]{android.R.attr.text};
    public static int DbxGoogleSignInButton_android_text = 0;
    public static int[] DbxGoogleSignInButton = new int[]{android.R.attr.text};
    /**
     * Index values follow array order, not the order of these fields: imeOptions is declared
     * before inputType, yet it holds 4 and inputType holds 3, matching their slots in the array
     * below.
     */
    public static int DbxInputFieldAttributesToPassToUnderlyingEditText_android_background = 0;
    public static int DbxInputFieldAttributesToPassToUnderlyingEditText_android_hint = 1;
    public static int DbxInputFieldAttributesToPassToUnderlyingEditText_android_imeOptions = 4;
    public static int DbxInputFieldAttributesToPassToUnderlyingEditText_android_inputType = 3;
    public static int DbxInputFieldAttributesToPassToUnderlyingEditText_android_selectAllOnFocus = 2;
    /**
     * inputTextColorHint (5) is the last slot and the only numeric id in an array otherwise made
     * of platform attributes.
     */
    public static int DbxInputFieldAttributesToPassToUnderlyingEditText_inputTextColorHint = 5;
    public static int[] DbxInputFieldAttributesToPassToUnderlyingEditText = new int[]{android.R.attr.background, android.R.attr.hint, android.R.attr.selectAllOnFocus, android.R.attr.inputType, android.R.attr.imeOptions, 2130969358};
    /**
     * dbxDivider, declared last, owns slot 0, and the seventeen item fields take 1 through 17, so
     * all eighteen array entries are covered.
     */
    public static int DbxListItemAttributes_dbxListItemCentralContainerView = 1;
    public static int DbxListItemAttributes_dbxListItemCheckboxIsChecked = 2;
    public static int DbxListItemAttributes_dbxListItemControlIcon = 3;
    public static int DbxListItemAttributes_dbxListItemMinHeight = 4;
    public static int DbxListItemAttributes_dbxListItemPrimaryIcon = 5;
    public static int DbxListItemAttributes_dbxListItemPrimaryIconScaleType = 6;
    public static int DbxListItemAttributes_dbxListItemProgressBarCurrentProgress = 7;
    public static int DbxListItemAttributes_dbxListItemProgressBarMaxProgress = 8;
    public static int DbxListItemAttributes_dbxListItemRightContainerView = 9;
    public static int DbxListItemAttributes_dbxListItemRightText = 10;
    public static int DbxListItemAttributes_dbxListItemStatusIcon = 11;
    public static int DbxListItemAttributes_dbxListItemSubtitleStyle = 12;
    public static int DbxListItemAttributes_dbxListItemSubtitleText = 13;
    public static int DbxListItemAttributes_dbxListItemSwitchIsOn = 14;
    public static int DbxListItemAttributes_dbxListItemTitleColor = 15;
    public static int DbxListItemAttributes_dbxListItemTitleStyle = 16;
    public static int DbxListItemAttributes_dbxListItemTitleText = 17;
    public static int DbxListItemAttributes_dbxDivider = 0;
    /**
     * Ids rise by one from the first entry to the last; for example dbxListItemTitleText (17)
     * selects 2130969109, the final entry.
     */
    public static int[] DbxListItemAttributes = new int[]{2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097,
            2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106,
            2130969107, 2130969108, 2130969109};
    public static int DbxToolbar_toolbarSize = 0;
    public static int[] DbxToolbar = new int[]{2130970104};
    /**
     * toolbarSize is 1 here but 0 in DbxToolbar, though both arrays hold the same id 2130970104;
     * an index is valid only against the array whose name it carries.
     */
    public static int DbxToolbarLayout_toolbarSize = 1;
    public static int DbxToolbarLayout_dbxTitle = 0;
    public static int[] DbxToolbarLayout = new int[]{2130969112, 2130970104};
    /**
     * titleText selects 2130970095, the same id that FullscreenImageTitleTextButtonView_titleText
     * reaches at its index 13.
     */
    public static int DeterminateProgressBarView_titleText = 0;
    public static int[] DeterminateProgressBarView = new int[]{2130970095};
    /**
     * Nine entries in ascending order, indexed 0 to 8; the indexes are positions in the array
     * below, with textSize at 0 and textAllCaps at 8, whatever order the fields are declared in.
     */
    public static int DisallowedStyleAttributes_android_shadowColor = 4;
    public static int DisallowedStyleAttributes_android_shadowDx = 5;
    public static int DisallowedStyleAttributes_android_shadowDy = 6;
    public static int DisallowedStyleAttributes_android_shadowRadius = 7;
    public static int DisallowedStyleAttributes_android_textAllCaps = 8;
    public static int DisallowedStyleAttributes_android_textColor = 3;
    public static int DisallowedStyleAttributes_android_textSize = 0;
    public static int DisallowedStyleAttributes_android_textStyle = 2;
    public static int DisallowedStyleAttributes_android_typeface = 1;
    public static int[] DisallowedStyleAttributes = new int[]{16842901, 16842902, 16842903, 16842904, 16843105, 16843106,
            16843107, 16843108, 16843660};
    public static int DrawShadowFrameLayout_shadowDrawable = 0;
    public static int DrawShadowFrameLayout_shadowVisible = 1;
    public static int[] DrawShadowFrameLayout = new int[]{2130969818, 2130969819};
    public static int FastScrollRecyclerView_scroller = 0;
    public static int[] FastScrollRecyclerView = new int[]{2130969804};
    /**
     * Nineteen entries, indexed 0 to 18, with each slot used once; the fields are declared out of
     * order, so read a slot by its value, for instance bodyText (0) selects 2130968702 and
     * useProminentButton (18) selects 2130970155.
     */
    public static int FullscreenImageTitleTextButtonView_illustration_spot_size = 8;
    public static int FullscreenImageTitleTextButtonView_maxLandScapeImageHeight = 12;
    public static int FullscreenImageTitleTextButtonView_maxImageHeight = 11;
    public static int FullscreenImageTitleTextButtonView_useLottie = 17;
    public static int FullscreenImageTitleTextButtonView_titleText = 13;
    public static int FullscreenImageTitleTextButtonView_bodyText = 0;
    public static int FullscreenImageTitleTextButtonView_bottomView = 2;
    public static int FullscreenImageTitleTextButtonView_bodyVisibility = 1;
    public static int FullscreenImageTitleTextButtonView_bottomVisibility = 3;
    public static int FullscreenImageTitleTextButtonView_imageResource = 9;
    public static int FullscreenImageTitleTextButtonView_titleVisibility = 14;
    public static int FullscreenImageTitleTextButtonView_buttonText = 4;
    public static int FullscreenImageTitleTextButtonView_useProminentButton = 18;
    public static int FullscreenImageTitleTextButtonView_imageVisibility = 10;
    public static int FullscreenImageTitleTextButtonView_useAlternateLandscapeLayout = 15;
    public static int FullscreenImageTitleTextButtonView_captionVisibility = 7;
    public static int FullscreenImageTitleTextButtonView_useFlatButton = 16;
    public static int FullscreenImageTitleTextButtonView_captionView = 6;
    public static int FullscreenImageTitleTextButtonView_buttonVisibility = 5;
    public static int[] FullscreenImageTitleTextButtonView = new int[]{2130968702, 2130968703, 2130968716, 2130968717,
            2130968750, 2130968753, 2130968754, 2130968755, 2130969338, 2130969344, 2130969346, 2130969608, 2130969610,
            2130970095, 2130970100, 2130970149, 2130970152, 2130970153, 2130970155};
    /**
     * Indexes 0 to 3 follow array order, so viewScaleType (3) selects 2130970160.
     */
    public static int LayeredImageView_borderEnabled = 0;
    public static int LayeredImageView_borderThickness = 1;
    public static int LayeredImageView_cornerRadius = 2;
    public static int LayeredImageView_viewScaleType = 3;
    public static int[] LayeredImageView = new int[]{2130968704, 2130968707, 2130969057, 2130970160};
    /**
     * This array's index fields are declared at the end of the class: dbxMaxHeight (0) selects
     * 2130969110 and dbxMaxWidth (1) selects 2130969111.
     */
    public static int[] MaxSizeBoundedLinearLayout = new int[]{2130969110, 2130969111};
    /**
     * callToAction (0) and title (1) select 2130969702 and 2130969707; the OnboardingPage ids,
     * 2130969703 to 2130969706, fall between them.
     */
    public static int OnboardingBanner_onboardingCallToAction = 0;
    public static int OnboardingBanner_onboardingTitle = 1;
    public static int[] OnboardingBanner = new int[]{2130969702, 2130969707};
    public static int OnboardingPage_onboardingPageImage = 0;
    public static int OnboardingPage_onboardingPageInternalBottomPadding = 1;
    public static int OnboardingPage_onboardingPageSubtitle = 2;
    public static int OnboardingPage_onboardingPageTitle = 3;
    public static int[] OnboardingPage = new int[]{2130969703, 2130969704, 2130969705, 2130969706};
    /**
     * touchEventEnabled, tint and customTypeFace are each 0, the only slot in their single-entry
     * arrays.
     */
    public static int AutoGridRecyclerView_touchEventEnabled = 0;
    public static int[] AutoGridRecyclerView = new int[]{2130970116};
    public static int BottomToolbarView_tint = 0;
    public static int[] BottomToolbarView = new int[]{2130970081};
    /**
     * collapsedHeight (0) selects 2130968837 and minUncollapsedHeight (1) selects 2130969626.
     */
    public static int CollapsibleHalfSheetView_collapsedHeight = 0;
    public static int CollapsibleHalfSheetView_minUncollapsedHeight = 1;
    public static int[] CollapsibleHalfSheetView = new int[]{2130968837, 2130969626};
    public static int CustomTypeFaceAttribute_customTypeFace = 0;
    public static int[] CustomTypeFaceAttribute = new int[]{2130969085};
    /**
     * These index MaxSizeBoundedLinearLayout, declared earlier, and must stay below its length of
     * 2.
     */
    public static int MaxSizeBoundedLinearLayout_dbxMaxHeight = 0;
    public static int MaxSizeBoundedLinearLayout_dbxMaxWidth = 1;
}
