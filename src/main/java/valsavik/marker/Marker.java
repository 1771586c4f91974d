/*
 * Declares an empty interface; implementing it adds no methods.
 */
package valsavik.marker;

public interface Marker {
}
