package app.model

/**
 * Marker for a value.
 */
interface Value
