package valsavik.components

/**
 * A part a source is built from.
 */
interface SourceComponent
