/*
 * Final class with no fields that overrides both equals and hashCode.
 */
package valsavik.barcode;

public final class EqualityPlaceholder {
  @Override
  public final boolean equals(Object o) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
