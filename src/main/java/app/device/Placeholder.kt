package app.device

/**
 * Placeholder
 */
internal class Placeholder
