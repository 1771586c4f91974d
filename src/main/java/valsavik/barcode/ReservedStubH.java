package valsavik.barcode;

/**
 * Empty final class with no fields, methods or behaviour of its own.
 */
public final class ReservedStubH {}
