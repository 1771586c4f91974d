/*
 * Holds public static int ids whose values all begin with 0x7f06, a prefix that ArrayIds, AttrIds
 * and DimenIds do not use, so a value from here never equals one from them. Values rise strictly
 * down the class but with gaps. No field is final, so every read sees the current value, and an
 * assignment is visible to every later reader.
 */
package valsavik.resourceids;

public final class ColorIds {
  /**
   * The dark and light activated ids are adjacent, 0x1d and 0x1e, but the pairing exists only in
   * their names, so each must be looked up on its own.
   */
  public static int activated_for_dark_views = 0x7f06001d;

  public static int activated_for_light_views = 0x7f06001e;

  public static int coach_mark_background = 0x7f060049;

  /**
   * Values jump here from 0x49 to 0x16d, a gap of 292. The block that follows runs to 0x18a but
   * skips 0x16e, 0x176 and 0x185, so it is not fully contiguous.
   */
  public static int dbx_action_bar_actionmode_color = 0x7f06016d;

  public static int dbx_blue_text_color = 0x7f06016f;

  public static int dbx_color_control_activated = 0x7f060170;

  public static int dbx_color_control_activated_light = 0x7f060171;

  public static int dbx_color_control_highlight = 0x7f060172;

  public static int dbx_color_control_normal = 0x7f060173;

  public static int dbx_color_foreground = 0x7f060174;

  public static int dbx_color_switch_thumbNormal = 0x7f060175;

  public static int dbx_icon_color = 0x7f060177;

  public static int dbx_link = 0x7f060178;

  public static int dbx_negative_stateful = 0x7f060179;

  public static int dbx_primary_button_color_disabled = 0x7f06017a;

  public static int dbx_primary_button_color_normal = 0x7f06017b;

  public static int dbx_primary_button_color_pressed = 0x7f06017c;

  public static int dbx_primary_disabled = 0x7f06017d;

  public static int dbx_progress_bar_background = 0x7f06017e;

  public static int dbx_secondary_button_color_disabled = 0x7f06017f;

  public static int dbx_secondary_button_color_normal = 0x7f060180;

  public static int dbx_secondary_button_color_pressed = 0x7f060181;

  public static int dbx_secondary_button_color_text_disabled = 0x7f060182;

  public static int dbx_secondary_button_color_text_normal = 0x7f060183;

  public static int dbx_status_bar_normal = 0x7f060184;

  public static int dbx_text_link_pressed = 0x7f060186;

  public static int dbx_text_stateful = 0x7f060187;

  public static int dbx_toolbar_background_color = 0x7f060188;

  public static int dbx_white_stateful = 0x7f060189;

  public static int dbx_yellow_stateful = 0x7f06018a;

  /**
   * faint_text_stateful at 0x1c3 starts nine consecutive values ending at 0x1cb. The next field
   * then skips 0x1cc and 0x1cd.
   */
  public static int faint_text_stateful = 0x7f0601c3;

  public static int filled_input_field_bubble_background = 0x7f0601c4;

  public static int filled_input_field_bubble_hint_text = 0x7f0601c5;

  public static int filled_input_field_bubble_icons = 0x7f0601c6;

  public static int filled_input_field_bubble_text = 0x7f0601c7;

  public static int floating_actions_panel_focused = 0x7f0601c8;

  public static int floating_actions_panel_pressed = 0x7f0601c9;

  public static int focused_for_dark_views = 0x7f0601ca;

  public static int focused_for_light_views = 0x7f0601cb;

  public static int gallery_actions_focused = 0x7f0601ce;

  public static int gallery_actions_pressed = 0x7f0601cf;

  public static int grid_view_pressed_for_light_views = 0x7f0601d0;

  public static int grid_view_progress_bar = 0x7f0601d1;

  public static int grid_view_progress_bar_ring = 0x7f0601d2;

  public static int grid_view_progress_bar_ring_fill = 0x7f0601d3;

  public static int link_pressed = 0x7f0601d8;

  public static int list_cell_background = 0x7f0601d9;

  public static int list_cell_background_pressed = 0x7f0601da;

  public static int list_cell_background_ripple = 0x7f0601db;

  /**
   * mask_color is 0x38f, which is 436 past list_cell_background_ripple's 0x1db, the largest jump
   * in this class.
   */
  public static int mask_color = 0x7f06038f;

  public static int pressed_highlight_for_dark_views = 0x7f06046d;

  public static int pressed_highlight_for_light_views = 0x7f06046e;

  public static int ripple_for_dark_views = 0x7f0604a2;

  public static int ripple_for_light_views = 0x7f0604a3;

  /**
   * toggle_button_text_color holds the largest value, 0x7f0604b2. A new field keeps the rising
   * order only if it is placed according to its value relative to the others.
   */
  public static int toggle_button_text_color = 0x7f0604b2;
}
