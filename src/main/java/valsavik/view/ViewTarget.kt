package valsavik.view

/**
 * Marker interface for targets backed by a view.
 */
interface ViewTarget
