package valsavik.device

/**
 * Interface for classes which provide [DeviceIds].
 */
public interface DeviceIdProvider {
    /**
     * Provides [DeviceIds] which will be stable for this device, or created on demand if not yet available
     */
    public val deviceIds: DeviceIds
}
