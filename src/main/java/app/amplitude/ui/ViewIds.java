/*
 * Declares two integer identifiers as public static non-final fields.
 */
package app.amplitude.ui;

public final class ViewIds {
  public static int amp_activity_eventexplorer_info = 2131558438;
  public static int amp_bubble_view = 2131558439;
}
