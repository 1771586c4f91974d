/*
 * Builds a named Amplitude client. It switches off the listed location, carrier and ad-id tracking
 * fields and turns on foreground tracking. It then applies the optional proxy URL, initializes
 * with the config's API key, and sets a device id only when the config carries one.
 */
package valsavik.amplitude

import android.content.Context
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.TrackingOptions

object AmplitudeClientFactory {
    fun createInstance(
        amplitudeConfig: AmplitudeConfig,
        instanceName: String,
        context: Context
    ): AmplitudeClient {
        val instance = Amplitude.getInstance(instanceName)
        instance.setTrackingOptions(TrackingOptions().disableAdid().disableCarrier().disableCity().disableDma().disableIpAddress().disableLatLng().disableRegion())
        instance.enableForegroundTracking()

        // The proxy URL is set before initialization.
        amplitudeConfig.proxyServerUrl?.let { instance.setServerUrl(it) }
        val initialized = instance.initialize(context, amplitudeConfig.apiKey)

        amplitudeConfig.deviceId?.let { initialized.setDeviceId(it) }
        return initialized
    }
}
