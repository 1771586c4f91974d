package valsavik.device

/**
 * The two ids kept by [DeviceIdStore].
 */
public data class DeviceIds(val deviceId: String, val udid: String)
