package app.device

import android.content.Context

/**
 * Holds on to device information: memory class and whether it runs on Chrome OS.
 */
class DeviceInfo(private val context: Context) {
    /**
     * Both values are read once at construction and do not track later changes.
     */
    val memoryClass: Int = DeviceChecks.memoryClassProvider(context)
    val isChromeOs: Boolean = DeviceChecks.chromeOsProvider(context)
}
