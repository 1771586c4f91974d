/*
 * Holds resource id numbers as static int fields that are not declared final.
 */
package valsavik.nav;

public final class NavIds {
  public static int nav_host_fragment_container = 2131362405;
  public static int sliding_pane_detail_container = 2131362674;
  public static int sliding_pane_layout = 2131362675;
}
