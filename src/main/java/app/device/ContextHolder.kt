package app.device

/**
 * Holds onto the application context.
 */
interface ContextHolder {}
