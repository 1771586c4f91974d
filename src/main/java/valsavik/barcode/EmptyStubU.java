/*
 * Declares an empty final class; AbstractIndexedIterator's constructor takes it as an argument.
 */
package valsavik.barcode;

public final class EmptyStubU {}
