/*
 * Gives Java a static call; every call opens a new DeviceIdStore.
 */
package valsavik.device

import android.content.Context

public object DeviceIdUtils {
    /**
     * The stored device id, created on the first call.
     */
    @JvmStatic
    public fun getDeviceId(context: Context): String = DeviceIdStore(context).deviceIds.deviceId
}
