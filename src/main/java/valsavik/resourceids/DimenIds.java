/*
 * Holds public static int ids, one per field, each with the 0x7f07 prefix, which ArrayIds, AttrIds
 * and ColorIds do not use, so values never collide across the four classes. Values rise strictly
 * from 0x7f070051 to 0x7f07042b in declaration order, mostly in contiguous runs that share a name
 * prefix, broken by gaps. No field is final: each read sees the current value, and an assignment
 * from any code changes it for every later reader. No sizes are stored here, and no id is computed
 * from another.
 */
package valsavik.resourceids;

public final class DimenIds {
  /**
   * The 24 action_sheet fields from here to action_sheet_top_padding hold every value from
   * 0x7f070051 to 0x7f070068 with no gap: 0x68 minus 0x51 is 23, plus one gives 24.
   */
  public static int action_sheet_bottom_padding = 0x7f070051;

  public static int action_sheet_divider_left_gutter = 0x7f070052;

  public static int action_sheet_horizontal_margin = 0x7f070053;

  public static int action_sheet_row_header_item_bottom_margin = 0x7f070054;

  public static int action_sheet_row_header_item_top_margin = 0x7f070055;

  public static int action_sheet_row_height = 0x7f070056;

  public static int action_sheet_row_icon_height = 0x7f070057;

  public static int action_sheet_row_icon_width = 0x7f070058;

  public static int action_sheet_row_indent_margin = 0x7f070059;

  public static int action_sheet_row_item_bottom_margin = 0x7f07005a;

  public static int action_sheet_row_item_top_margin = 0x7f07005b;

  public static int action_sheet_row_left_margin = 0x7f07005c;

  public static int action_sheet_row_right_margin = 0x7f07005d;

  public static int action_sheet_row_text_only_left_margin = 0x7f07005e;

  public static int action_sheet_title_height = 0x7f07005f;

  public static int action_sheet_title_icon_height = 0x7f070060;

  /**
   * action_sheet_title_icon_height_var1 is its own id, one above action_sheet_title_icon_height,
   * and nothing here ties it to the other. The same holds for the width pair below.
   */
  public static int action_sheet_title_icon_height_var1 = 0x7f070061;

  public static int action_sheet_title_icon_horizontal_margin = 0x7f070062;

  public static int action_sheet_title_icon_rounded_rect = 0x7f070063;

  public static int action_sheet_title_icon_stroke_width = 0x7f070064;

  public static int action_sheet_title_icon_width = 0x7f070065;

  public static int action_sheet_title_icon_width_var1 = 0x7f070066;

  public static int action_sheet_top_inset_minimum = 0x7f070067;

  public static int action_sheet_top_padding = 0x7f070068;

  /**
   * The run above ends at 0x68 and this value is 0x6a, so 0x7f070069 belongs to no field here, and
   * lookups by value must not assume a dense range.
   */
  public static int alertDialogMessageTextPaddingVertical = 0x7f07006a;

  public static int app_bar_elevation = 0x7f07006b;

  public static int appleButtonMargin = 0x7f07006d;

  public static int avatar_icon_multiline_text_size = 0x7f07006e;

  public static int avatar_icon_text_size = 0x7f07006f;

  public static int avatar_large_multiline_text_size = 0x7f070070;

  /**
   * avatar_large_text_size at 0x72 skips 0x71, and the small and tiny entries below skip 0x73,
   * 0x74, 0x76 and 0x78, so the avatar ids step by one to three rather than always by one.
   */
  public static int avatar_large_text_size = 0x7f070072;

  public static int avatar_small_multiline_text_size = 0x7f070075;

  public static int avatar_small_text_size = 0x7f070077;

  public static int avatar_tiny_multiline_text_size = 0x7f070079;

  public static int avatar_tiny_text_size = 0x7f07007a;

  public static int bar_graph_spacer_width = 0x7f07007c;

  /**
   * bottom_sheet_width through bottom_toolbar_width_max fill ten consecutive values, 0x7d to 0x86.
   * The active and inactive toolbar pairs are distinct ids, and nothing here chooses between them.
   */
  public static int bottom_sheet_width = 0x7f07007d;

  public static int bottom_toolbar_height = 0x7f07007e;

  public static int bottom_toolbar_icon_height = 0x7f07007f;

  public static int bottom_toolbar_icon_width = 0x7f070080;

  public static int bottom_toolbar_padding_top = 0x7f070081;

  public static int bottom_toolbar_padding_top_active = 0x7f070082;

  public static int bottom_toolbar_padding_top_inactive = 0x7f070083;

  public static int bottom_toolbar_text_size_active = 0x7f070084;

  public static int bottom_toolbar_text_size_inactive = 0x7f070085;

  public static int bottom_toolbar_width_max = 0x7f070086;

  /**
   * Values jump here from 0x86 to 0x94, leaving 13 values, 0x87 to 0x93, unused by this class.
   */
  public static int buttonCornerRadius = 0x7f070094;

  public static int buttonMinHeight = 0x7f070095;

  public static int buttonTextSize = 0x7f070096;

  public static int button_single_margin_bottom = 0x7f070098;

  public static int cardview_common_elevation = 0x7f070099;

  public static int chrome_around_recyclerview_elevation = 0x7f07009d;

  /**
   * The coach_mark fields run from 0x9f to 0xae, and collapsible_half_sheet_top_padding takes
   * 0xaf, giving 17 consecutive values. The full and half caret sizes are separate ids, and
   * nothing here derives one as half of the other.
   */
  public static int coach_mark_anchor_spacing = 0x7f07009f;

  public static int coach_mark_bottom_margin = 0x7f0700a0;

  public static int coach_mark_button_padding_left_right = 0x7f0700a1;

  public static int coach_mark_button_padding_top_bottom = 0x7f0700a2;

  public static int coach_mark_button_stroke_width = 0x7f0700a3;

  public static int coach_mark_caret_corner_spacing = 0x7f0700a4;

  public static int coach_mark_caret_full_size = 0x7f0700a5;

  public static int coach_mark_caret_half_size = 0x7f0700a6;

  public static int coach_mark_corner_radius = 0x7f0700a7;

  public static int coach_mark_elevation = 0x7f0700a8;

  public static int coach_mark_root_view_padding = 0x7f0700a9;

  public static int coach_mark_spotlight_radius = 0x7f0700aa;

  public static int coach_mark_text_margin = 0x7f0700ab;

  public static int coach_mark_width_default = 0x7f0700ac;

  public static int coach_mark_width_large = 0x7f0700ad;

  public static int coach_mark_width_medium = 0x7f0700ae;

  public static int collapsible_half_sheet_top_padding = 0x7f0700af;

  /**
   * From cu_turn_off_button_margin_bottom at 0xb7 through dbx_sharinginput_invitation_margin at
   * 0xe3 lie 45 consecutive values, the longest gap-free run in the class: 0xe3 minus 0xb7 is 44,
   * plus one.
   */
  public static int cu_turn_off_button_margin_bottom = 0x7f0700b7;

  public static int cu_turn_off_full_view_margin_bottom = 0x7f0700b8;

  public static int cu_turn_off_full_view_margin_top = 0x7f0700b9;

  public static int dbx_action_bar_button_height = 0x7f0700ba;

  public static int dbx_action_bar_button_width = 0x7f0700bb;

  public static int dbx_action_bar_size = 0x7f0700bc;

  public static int dbx_button_corner_radius = 0x7f0700bd;

  public static int dbx_button_text_size = 0x7f0700be;

  public static int dbx_comments_corner_radius = 0x7f0700bf;

  public static int dbx_default_frag_padding = 0x7f0700c0;

  public static int dbx_divider_height = 0x7f0700c1;

  public static int dbx_divider_padding = 0x7f0700c2;

  public static int dbx_edit_text_underline_dash_bottom_padding = 0x7f0700c3;

  public static int dbx_edit_text_underline_dash_gap = 0x7f0700c4;

  public static int dbx_edit_text_underline_dash_height = 0x7f0700c5;

  public static int dbx_edit_text_underline_dash_width = 0x7f0700c6;

  public static int dbx_edit_text_underline_horizontal_padding = 0x7f0700c7;

  public static int dbx_input_field_default_bottom_margin = 0x7f0700c8;

  public static int dbx_input_field_error_message_top_padding = 0x7f0700c9;

  public static int dbx_larger_divider_height = 0x7f0700ca;

  public static int dbx_larger_frag_padding = 0x7f0700cb;

  public static int dbx_list_item_extra_right_icon_height = 0x7f0700cc;

  public static int dbx_list_item_extra_right_icon_margin = 0x7f0700cd;

  public static int dbx_list_item_extra_right_icon_padding = 0x7f0700ce;

  public static int dbx_list_item_extra_right_icon_width = 0x7f0700cf;

  public static int dbx_list_item_horizontal_divider = 0x7f0700d0;

  public static int dbx_list_item_horizontal_inner_padding = 0x7f0700d1;

  public static int dbx_list_item_icon_container_height = 0x7f0700d2;

  public static int dbx_list_item_icon_container_width = 0x7f0700d3;

  /**
   * The one-line, three-line and two-line minimum heights are declared in that order, so their ids
   * 0xd4, 0xd5 and 0xd6 follow name order, not line count. Mapping a line count to an id has to be
   * done case by case.
   */
  public static int dbx_list_item_min_height_one_line = 0x7f0700d4;

  public static int dbx_list_item_min_height_three_lines = 0x7f0700d5;

  public static int dbx_list_item_min_height_two_lines = 0x7f0700d6;

  public static int dbx_list_item_progress_bottom_margin = 0x7f0700d7;

  public static int dbx_list_item_progress_top_margin = 0x7f0700d8;

  public static int dbx_list_item_right_icon_width = 0x7f0700d9;

  public static int dbx_list_item_subtitle_top_margin = 0x7f0700da;

  public static int dbx_list_item_title_right_icon_height = 0x7f0700db;

  public static int dbx_list_item_title_right_icon_padding = 0x7f0700dc;

  public static int dbx_list_item_title_right_icon_width = 0x7f0700dd;

  public static int dbx_list_item_vertical_divider = 0x7f0700de;

  public static int dbx_promoted_action_button_footer_height = 0x7f0700df;

  public static int dbx_promoted_action_button_height = 0x7f0700e0;

  public static int dbx_promoted_action_button_margin = 0x7f0700e1;

  public static int dbx_promoted_action_button_width = 0x7f0700e2;

  public static int dbx_sharinginput_invitation_margin = 0x7f0700e3;

  /**
   * default_max_view_width is 0xe5 and dialog_global_padding is 0x116, a gap of 49.
   * fast_scroller_touch_padding then jumps another 18 to 0x128.
   */
  public static int default_max_view_width = 0x7f0700e5;

  public static int dialog_global_padding = 0x7f070116;

  public static int fast_scroller_touch_padding = 0x7f070128;

  public static int floating_actions_panel_button_padding = 0x7f07012d;

  public static int floating_actions_panel_button_width = 0x7f07012e;

  public static int floating_actions_panel_height = 0x7f07012f;

  public static int floating_actions_panel_radius = 0x7f070130;

  public static int galleryPickerItemSize = 0x7f070131;

  /**
   * global_padding, global_padding_half and global_padding_quarter are ids 0x132, 0x133 and 0x134.
   * Consecutive ids carry no ratio, so each of the three is looked up on its own.
   */
  public static int global_padding = 0x7f070132;

  public static int global_padding_half = 0x7f070133;

  public static int global_padding_quarter = 0x7f070134;

  public static int googleButtonMargin = 0x7f070135;

  public static int googleViewlayout = 0x7f070136;

  public static int grid_view_info_pane_hit_box_size = 0x7f070137;

  public static int grid_view_primary_container_radius = 0x7f070138;

  public static int grid_view_primary_icon_border_thickness = 0x7f070139;

  public static int grid_view_primary_icon_corner_radius = 0x7f07013a;

  public static int grid_view_progress_bar_size = 0x7f07013b;

  public static int hero_button_height = 0x7f07013c;

  public static int hero_header_reveal_title_height = 0x7f07013d;

  public static int hero_header_scrim_trigger_height = 0x7f07013e;

  public static int hero_header_subtitle_height = 0x7f07013f;

  public static int imageMargin = 0x7f07014d;

  public static int input_contact_padding = 0x7f07014e;

  public static int input_contact_padding_between_avatar_and_text = 0x7f07014f;

  public static int input_contact_text_size = 0x7f070150;

  /**
   * The ten ittbv fields fill 0x154 to 0x15d without a gap. They follow 0x150 after a skip of
   * three values, 0x151 to 0x153.
   */
  public static int ittbv_button_horizontal_padding = 0x7f070154;

  public static int ittbv_button_margin_top = 0x7f070155;

  public static int ittbv_caption_margin_top = 0x7f070156;

  public static int ittbv_horizontal_padding_land = 0x7f070157;

  public static int ittbv_inner_padding = 0x7f070158;

  public static int ittbv_max_content_width = 0x7f070159;

  public static int ittbv_max_width = 0x7f07015a;

  public static int ittbv_outer_padding = 0x7f07015b;

  public static int ittbv_practical_max_image_height = 0x7f07015c;

  public static int ittbv_title_margin_bottom = 0x7f07015d;

  /**
   * linear_progress_bar_height at 0x15f and the eight list_cell fields after it fill 0x15f to
   * 0x167 without a gap.
   */
  public static int linear_progress_bar_height = 0x7f07015f;

  public static int list_cell_intent_picker_top_bottom_padding = 0x7f070160;

  public static int list_cell_notification_avatar_size = 0x7f070161;

  public static int list_cell_notification_half_padding = 0x7f070162;

  public static int list_cell_notification_image_size = 0x7f070163;

  public static int list_cell_notification_padding = 0x7f070164;

  public static int list_cell_notification_spinner_size = 0x7f070165;

  public static int list_cell_notification_subtext_padding = 0x7f070166;

  public static int list_cell_notification_text_padding = 0x7f070167;

  /**
   * minimum_screen_height_for_half_screen is 0x313, which is 428 above the previous 0x167, the
   * largest jump in the class.
   */
  public static int minimum_screen_height_for_half_screen = 0x7f070313;

  /**
   * The ten notification_preview fields take 0x3e2 to 0x3eb. Values then skip to 0x3f3, leaving
   * 0x3ec to 0x3f2 unused here.
   */
  public static int notification_preview_margin = 0x7f0703e2;

  public static int notification_preview_margin_left = 0x7f0703e3;

  public static int notification_preview_padding = 0x7f0703e4;

  public static int notification_preview_task_checkbox = 0x7f0703e5;

  public static int notification_preview_task_checkbox_padding = 0x7f0703e6;

  public static int notification_preview_task_checkbox_padding_bottom = 0x7f0703e7;

  public static int notification_preview_task_margin = 0x7f0703e8;

  public static int notification_preview_task_padding = 0x7f0703e9;

  public static int notification_preview_thumbnail_size = 0x7f0703ea;

  public static int notification_preview_thumbnail_text_padding = 0x7f0703eb;

  /**
   * From here through preview_bottom_bar_height, 15 fields fill 0x3f3 to 0x401 with no gap. Each
   * top, left, right and bottom padding is a separate id, so covering all four sides takes four
   * reads.
   */
  public static int offline_all_downloads_progress_bottom_padding = 0x7f0703f3;

  public static int offline_all_downloads_progress_left_padding = 0x7f0703f4;

  public static int offline_all_downloads_progress_right_padding = 0x7f0703f5;

  public static int offline_all_downloads_progress_top_padding = 0x7f0703f6;

  public static int offline_items_screen_top_padding = 0x7f0703f7;

  public static int offline_onboarding_page_text_horizontal_padding = 0x7f0703f8;

  public static int onboarding_banner_image_spacing = 0x7f0703f9;

  public static int onboarding_banner_text_spacing = 0x7f0703fa;

  public static int onboarding_banner_text_vertical_padding = 0x7f0703fb;

  public static int onboarding_page_text_horizontal_padding = 0x7f0703fc;

  public static int onboarding_page_text_separation = 0x7f0703fd;

  public static int overlay_padding_default = 0x7f0703fe;

  public static int overlay_padding_grid_item = 0x7f0703ff;

  public static int overlay_padding_list_item = 0x7f070400;

  public static int preview_bottom_bar_height = 0x7f070401;

  public static int progress_dialog_padding = 0x7f070404;

  /**
   * search_hint_text_max_size at 0x407 comes before the min at 0x408 in name order, so the larger
   * id does not mark the larger size.
   */
  public static int search_hint_text_max_size = 0x7f070407;

  public static int search_hint_text_min_size = 0x7f070408;

  public static int setting_preference_vertical_padding = 0x7f070409;

  public static int shared_pending_textview_margin_top = 0x7f07040a;

  public static int sharing_right_icon_width = 0x7f07040b;

  /**
   * The strength_meter fields relate to ArrayIds.password_strength_colors only by name; no code
   * here links them.
   */
  public static int strength_meter_height = 0x7f070415;

  public static int strength_meter_spacer_width = 0x7f070416;

  public static int tab_bar_button_padding = 0x7f070417;

  public static int text_inner_padding = 0x7f070418;

  public static int toolbar_min_height_for_subtitle = 0x7f07041c;

  public static int utility_bar_height = 0x7f070426;

  public static int utility_bar_height_half = 0x7f070427;

  public static int utility_bar_item_height = 0x7f070428;

  public static int utility_bar_item_padding = 0x7f070429;

  public static int utility_bar_item_width = 0x7f07042a;

  /**
   * utility_bar_margin_bottom holds the largest value, 0x7f07042b. utility_bar_height_half at
   * 0x427 is an id of its own, not half of utility_bar_height's 0x426.
   */
  public static int utility_bar_margin_bottom = 0x7f07042b;
}
