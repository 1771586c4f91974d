/*
 * Holds a single public static int id; it is not final, so code can reassign it.
 */
package valsavik.resourceids;

public final class ArrayIds {
  public static int password_strength_colors = 0x7f030004;
}
