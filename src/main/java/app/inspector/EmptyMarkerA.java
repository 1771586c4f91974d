/*
 * Declares an empty final class with no fields or methods.
 */
package app.inspector;

public final class EmptyMarkerA {
}
