/*
 * Empty type passed as an extra argument to select NumberedDataMessage's delegating constructors,
 * where callers pass null.
 */
package valsavik.proto2;

public class ConstructorMarker {
    public ConstructorMarker() {
    }
}
