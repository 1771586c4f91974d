package valsavik.barcode;

/**
 * Empty final class. It has no fields, methods or state.
 */
public final class SegmenterStatusData {}
