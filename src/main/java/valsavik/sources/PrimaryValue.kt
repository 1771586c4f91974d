package valsavik.sources

/**
 * The main value a source carries.
 */
interface PrimaryValue
