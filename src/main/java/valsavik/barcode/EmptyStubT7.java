/*
 * Declares an empty final class with no fields or methods.
 */
package valsavik.barcode;

public final class EmptyStubT7 {}
