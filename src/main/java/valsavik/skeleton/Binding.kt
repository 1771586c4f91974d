package valsavik.skeleton

/**
 * Marker interface for what a [Resolvable] resolves to.
 */
public interface Binding
