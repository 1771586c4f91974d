package app.device

/**
 * Wrapper for device policy operations.
 */
interface DevicePolicyWrapper {}
