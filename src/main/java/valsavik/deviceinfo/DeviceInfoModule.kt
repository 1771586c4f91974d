/*
 * Supplies device data for injection: an EnvInfo built from the Context, and the id from
 * DeviceIdUtils.
 */
package valsavik.deviceinfo

import android.content.Context
import valsavik.device.DeviceIdUtils

class DeviceInfoModule {

    fun createDeviceInfo(context: Context) : EnvInfo {
        return DeviceEnvInfo(context)
    }

    fun provideDeviceId(context: Context) : String {
        return DeviceIdUtils.getDeviceId(context)
    }
}
