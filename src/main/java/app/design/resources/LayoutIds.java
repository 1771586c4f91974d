/*
 * Holds two integer ids, 2131558485 and 2131558486, in public static fields that any code can
 * reassign.
 */
package app.design.resources;

public final class LayoutIds {
  public static int dig_one_line_button = 2131558485;

  public static int dig_two_line_button = 2131558486;
}
