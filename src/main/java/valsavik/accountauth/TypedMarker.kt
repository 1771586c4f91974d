package valsavik.accountauth

/**
 * Marker interface parameterized by a type.
 */
public interface TypedMarker<T: Any?>
