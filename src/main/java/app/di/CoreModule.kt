/*
 * Provides device-level values: the system clock, the API level, this device's environment info
 * and id, and an exposure logger. Nothing is cached here, so each call builds or reads its value
 * again.
 */
package app.di

import android.content.Context
import android.os.Build
import app.device.Clock
import app.device.ServiceRegistry
import valsavik.device.DeviceIdUtils
import valsavik.deviceinfo.DeviceEnvInfo
import valsavik.deviceinfo.EnvInfo
import valsavik.featuregate2.ExposureLogger
import valsavik.logging.Logger

class CoreModule {
    /** The system clock. */
    fun session(): Clock = ServiceRegistry()

    /** The device's Android API level. */
    fun version(): Int = Build.VERSION.SDK_INT

    /** This device's and app's facts. */
    fun contextConfig(context: Context): EnvInfo = DeviceEnvInfo(context)

    /** This device's id. */
    fun contextString(context: Context): String = DeviceIdUtils.getDeviceId(context)

    /** Logs each feature gate exposure. */
    fun client(): ExposureLogger = object : ExposureLogger {
        // Only writes a debug log line; exposures go nowhere else.
        override fun logExposure(name: String?, variant: String?, populationId: String?) =
            Logger.debug("Feature gate exposure: %s = %s (population %s)", name, variant, populationId)
    }
}
