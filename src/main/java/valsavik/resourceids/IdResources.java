/*
 * Holds one mutable public static int per named id entry, read by class and field name; nothing
 * here computes, checks or links values. Values rise strictly in listed order from 2131361866 to
 * 2131362859. That range lies above every DrawableResources value and below every LayoutResources
 * value, so in the shown classes an int from this class never equals one from those.
 */
package valsavik.resourceids;

/**
 * The class is final and has only the implicit public constructor; all members are static, so
 * callers never need to construct it.
 */
public final class IdResources {
  /**
   * The eight action_sheet fields take the consecutive values 2131361866 through 2131361873, in
   * listed order.
   */
  public static int action_sheet_list = 2131361866;
  
  public static int action_sheet_row_body = 2131361867;
  
  public static int action_sheet_row_body_badge = 2131361868;
  
  public static int action_sheet_row_check = 2131361869;
  
  public static int action_sheet_row_icon = 2131361870;
  
  public static int action_sheet_row_radio = 2131361871;
  
  public static int action_sheet_row_switch = 2131361872;
  
  public static int action_sheet_title_text = 2131361873;
  
  public static int anchor_overlay = 2131361899;
  
  public static int animation = 2131361904;
  
  public static int any_button_extra_space = 2131361908;
  
  public static int app_bar_layout = 2131361909;
  
  public static int avatar_view = 2131361927;
  
  public static int banner_container = 2131361935;
  
  public static int big_button = 2131361942;
  
  public static int big_button_extra_space = 2131361943;
  
  public static int body = 2131361945;
  
  /**
   * bottomContainer, 2131361948, and bottom_container, 2131361949, are distinct fields. Java names
   * are case-sensitive and the underscore counts, so the wrong spelling still compiles and
   * silently yields the neighbouring value.
   */
  public static int bottomContainer = 2131361948;
  
  public static int bottom_container = 2131361949;
  
  public static int bottom_content = 2131361950;
  
  public static int bubble = 2131361969;
  
  public static int button = 2131361973;
  
  public static int button_container = 2131361976;
  
  public static int button_view = 2131361977;
  
  public static int button_wrapper = 2131361978;
  
  public static int buttons_viewstub = 2131361979;
  
  public static int caption_content = 2131361986;
  
  public static int caret = 2131361997;
  
  public static int center = 2131362000;
  
  public static int centerCrop = 2131362001;
  
  public static int centerInside = 2131362002;
  
  public static int charmContainer = 2131362009;
  
  public static int checkbox = 2131362010;
  
  public static int collapsible_half_sheet_container = 2131362026;
  
  public static int collapsible_half_sheet_wrapper = 2131362027;
  
  public static int condensed = 2131362033;
  
  public static int controlImage = 2131362052;
  
  public static int dbx_toolbar = 2131362081;
  
  public static int dbx_toolbar_layout = 2131362082;
  
  public static int dbxswitch = 2131362083;
  
  public static int desc = 2131362094;
  
  /**
   * LayoutResources also declares dev_settings_button, with 2131558480 against 2131362106 here.
   * Static-importing both simple names makes the name ambiguous and fails to compile, so code that
   * needs both must qualify each by its class.
   */
  public static int dev_settings_button = 2131362106;
  
  public static int disclosure_text = 2131362116;
  
  public static int error = 2131362155;
  
  public static int fitCenter = 2131362185;
  
  public static int fitEnd = 2131362186;
  
  public static int fitParent = 2131362187;
  
  public static int fitStart = 2131362188;
  
  public static int fitXY = 2131362190;
  
  public static int flat_button = 2131362192;
  
  /**
   * Shares its name with LayoutResources.frag_container, which holds 2131558491. The two values
   * are unrelated, and which one a caller gets depends only on the class it names.
   */
  public static int frag_container = 2131362199;
  
  public static int frag_toolbar_container_viewgroup = 2131362200;
  
  /**
   * gone, invisible and visible are three unrelated fields with the values 2131362210, 2131362265
   * and 2131362856. Their order follows the sort order of their names, not any relation among the
   * values.
   */
  public static int gone = 2131362210;
  
  /**
   * hero_button_primary is 2131362221, and hero_button_secondary_1 through _4 follow at 2131362222
   * through 2131362225, so secondary_n currently equals primary plus n. Each is still its own
   * field, so that relation holds only while no field is reassigned.
   */
  public static int hero_button_primary = 2131362221;
  
  public static int hero_button_secondary_1 = 2131362222;
  
  public static int hero_button_secondary_2 = 2131362223;
  
  public static int hero_button_secondary_3 = 2131362224;
  
  public static int hero_button_secondary_4 = 2131362225;
  
  /**
   * LayoutResources.hero_header holds 2131558520, a different value under the same name.
   */
  public static int hero_header = 2131362226;
  
  public static int hero_search_bar = 2131362227;
  
  public static int hero_secondary_buttons = 2131362228;
  
  public static int hero_title = 2131362229;
  
  public static int icon = 2131362240;
  
  public static int icon_button = 2131362241;
  
  public static int icon_view = 2131362244;
  
  public static int image = 2131362250;
  
  /**
   * imageView, 2131362254, and image_view, 2131362257, differ only by spelling and are 3 apart.
   * image, 2131362250, is a third separate field.
   */
  public static int imageView = 2131362254;
  
  public static int image_animation = 2131362255;
  
  public static int image_container = 2131362256;
  
  public static int image_view = 2131362257;
  
  public static int inner_space = 2131362262;
  
  public static int invisible = 2131362265;
  
  public static int large = 2131362296;
  
  public static int left_gutter = 2131362305;
  
  public static int left_overlay_icon = 2131362306;
  
  public static int left_view_container = 2131362307;
  
  public static int light = 2131362311;
  
  public static int linearLayout = 2131362315;
  
  public static int listSubtitle = 2131362320;
  
  public static int listTitle = 2131362321;
  
  public static int lottie_progress_bar = 2131362330;
  
  public static int manyLineListTitle = 2131362334;
  
  public static int manyLineListTitleSmall = 2131362335;
  
  public static int manyLineSubtitle = 2131362336;
  
  public static int matrix = 2131362362;
  
  public static int medium = 2131362363;
  
  public static int message = 2131362367;
  
  public static int multiselectCheckbox = 2131362403;
  
  public static int none = 2131362422;
  
  /**
   * The onboarding_banner fields run from 2131362456 through 2131362462 and the onboarding_page
   * fields from 2131362463 through 2131362467, twelve consecutive values.
   * onboarding_banner_contents and onboarding_page_contents also exist in LayoutResources with
   * other values.
   */
  public static int onboarding_banner_call_to_action = 2131362456;
  
  public static int onboarding_banner_contents = 2131362457;
  
  public static int onboarding_banner_dimiss = 2131362458;
  
  public static int onboarding_banner_divider = 2131362459;
  
  public static int onboarding_banner_image = 2131362460;
  
  public static int onboarding_banner_progress = 2131362461;
  
  public static int onboarding_banner_title = 2131362462;
  
  public static int onboarding_page_contents = 2131362463;
  
  public static int onboarding_page_image = 2131362464;
  
  public static int onboarding_page_subtitle = 2131362465;
  
  public static int onboarding_page_text_container = 2131362466;
  
  public static int onboarding_page_title = 2131362467;
  
  public static int original_text_color = 2131362492;
  
  public static int percent_text = 2131362526;
  
  public static int preview_container = 2131362534;
  
  public static int primaryContainer = 2131362537;
  
  public static int primaryImage = 2131362538;
  
  public static int primary_button = 2131362539;
  
  public static int progress = 2131362542;
  
  /**
   * progress, progressBar and progressbar hold 2131362542, 2131362543 and 2131362549. progressBar
   * and progressbar differ only by letter case, yet their values are 6 apart.
   */
  public static int progressBar = 2131362543;
  
  public static int progressbar = 2131362549;
  
  public static int prominent_button = 2131362551;
  
  public static int quick_action_container = 2131362553;
  
  public static int regular = 2131362561;
  
  public static int right_overlay_icon = 2131362580;
  
  public static int search_copy = 2131362609;
  
  public static int secondary_button = 2131362616;
  
  public static int secondary_message = 2131362617;
  
  public static int settings_button = 2131362629;
  
  public static int shadow_compat = 2131362630;
  
  public static int shared_folder_manage_desc = 2131362642;
  
  public static int shared_folder_manage_name = 2131362643;
  
  public static int small = 2131362676;
  
  public static int smallListSubtitle = 2131362677;
  
  public static int smallListTitle = 2131362678;
  
  public static int small_button = 2131362679;
  
  public static int small_button_extra_space = 2131362680;
  
  public static int space = 2131362687;
  
  public static int spinner = 2131362693;
  
  public static int spotlight_view = 2131362696;
  
  public static int squareByHeight = 2131362701;
  
  public static int squareByWidth = 2131362702;
  
  public static int starImage = 2131362707;
  
  public static int statusImage = 2131362714;
  
  public static int subtitle = 2131362719;
  
  public static int tag_navigation_destination_id = 2131362728;
  
  public static int task_checkbox = 2131362738;
  
  public static int task_layout = 2131362739;
  
  public static int task_text = 2131362740;
  
  public static int text = 2131362742;
  
  public static int thin = 2131362784;
  
  public static int thumbnail = 2131362785;
  
  public static int thumbnail_container = 2131362786;
  
  public static int thumbnail_text = 2131362787;
  
  public static int title = 2131362789;
  
  public static int title_view = 2131362795;
  
  public static int twoLineListTitle = 2131362816;
  
  public static int twoLineSubtitle = 2131362817;
  
  public static int view = 2131362840;
  
  public static int visible = 2131362856;
  
  /**
   * This is the highest value in the class, 2131362859. The lowest value in LayoutResources,
   * action_sheet_checkable_row, is 2131558428.
   */
  public static int warn = 2131362859;
}
