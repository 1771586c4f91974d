/*
 * Keeps one mutable public static int per named layout entry, read by class and field name, with
 * no logic of its own. Values rise strictly in listed order from 2131558428 to 2131558626, above
 * every IdResources value and below every StringResources value, so the shown classes never share
 * a value.
 */
package valsavik.resourceids;

public final class LayoutResources {
  public static int action_sheet_checkable_row = 2131558428;
  
  public static int action_sheet_radio_row = 2131558429;
  
  public static int action_sheet_row = 2131558430;
  
  public static int action_sheet_row_text_only = 2131558431;
  
  public static int action_sheet_title = 2131558432;
  
  public static int action_sheet_title_dig = 2131558433;
  
  public static int basic_progress_dialog = 2131558442;
  
  public static int bottom_sheet = 2131558444;
  
  public static int bottom_toolbar_button_view = 2131558445;
  
  public static int coach_mark_window = 2131558452;
  
  public static int collapsible_half_sheet_layout = 2131558453;
  
  public static int dbx_alert_dialog_body = 2131558455;
  
  public static int dbx_alert_dialog_body_dig = 2131558456;
  
  public static int dbx_alert_dialog_title = 2131558457;
  
  public static int dbx_alert_dialog_title_dig = 2131558458;
  
  /**
   * A DrawableResources field has the same name but holds 2131231052 instead of 2131558459. The
   * class named at the call decides which value is read.
   */
  public static int dbx_circular_determinate_progress_bar = 2131558459;
  
  public static int dbx_grid_item = 2131558460;
  
  public static int dbx_horizontal_determinate_progress_bar = 2131558461;
  
  public static int dbx_linear_layout_with_toolbar = 2131558462;
  
  public static int dbx_list_item_button = 2131558463;
  
  public static int determinate_progress_bar_view = 2131558479;
  
  public static int dev_settings_button = 2131558480;
  
  /**
   * IdResources.frag_container is 2131362199, and this field holds 2131558491 as a separate value.
   * The same holds for dev_settings_button, hero_header and the two onboarding contents names, so
   * code that uses both classes must qualify each read.
   */
  public static int frag_container = 2131558491;
  
  public static int frag_toolbar_container = 2131558492;
  
  public static int frag_toolbar_shadow_container = 2131558493;
  
  public static int full_width_tab_with_badge = 2131558517;
  
  public static int fullscreen_image_title_text_button_view = 2131558518;
  
  public static int fullscreen_image_title_text_button_view_land = 2131558519;
  
  public static int hero_header = 2131558520;
  
  public static int hero_header_quick_actions = 2131558521;
  
  public static int hero_search = 2131558522;
  
  public static int indeterminate_progress_bar_dialog = 2131558525;
  
  public static int inline_tab_with_badge = 2131558527;
  
  public static int list_cell_notification = 2131558535;
  
  public static int list_cell_notification_buttons = 2131558536;
  
  public static int onboarding_banner_contents = 2131558594;
  
  public static int onboarding_page_contents = 2131558595;
  
  public static int progress_dialog = 2131558597;
  
  public static int shared_content_header = 2131558623;
  
  public static int test_data_binding_fragment = 2131558626;
}
