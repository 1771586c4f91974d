/*
 * Holds one resource id in a static int field that is not final.
 */
package valsavik.nav;

public final class SlidingPaneDimens {
  public static int sliding_pane_detail_pane_width = 2131166220;
}
