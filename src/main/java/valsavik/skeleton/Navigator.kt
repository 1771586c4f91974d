package valsavik.skeleton

/**
 * Marker interface.
 */
public interface Navigator
