/*
 * Maps each font name to an integer id in public static, non-final fields. Near-identical names
 * still hold different values: sharp_grotesk_book is 2131296271 and sharpgrotesk_book is
 * 2131296279, so mixing up the spelling selects a different id.
 */
package app.design.resources;

public final class FontIds {
  public static int atlas_grotesk = 2131296256;

  public static int atlas_grotesk_bold = 2131296257;

  public static int atlasgrotesk_medium = 2131296267;

  public static int atlasgrotesk_regular = 2131296268;

  public static int sharp_grotesk = 2131296270;

  public static int sharp_grotesk_book = 2131296271;

  public static int sharpgrotesk_book = 2131296279;

  public static int sharpgrotesk_medium = 2131296280;
}
