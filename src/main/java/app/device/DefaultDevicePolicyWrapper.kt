package app.device

/**
 * Default implementation of [DevicePolicyWrapper].
 */
internal class DefaultDevicePolicyWrapper : DevicePolicyWrapper {}
