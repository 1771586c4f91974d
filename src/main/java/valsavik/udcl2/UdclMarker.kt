package valsavik.udcl2

/**
 * Marker interface.
 */
public interface UdclMarker
