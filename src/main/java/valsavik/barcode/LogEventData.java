package valsavik.barcode;

/**
 * Empty final class; it declares no state or behaviour of its own.
 */
public final class LogEventData {}
