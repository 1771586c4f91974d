/*
 * Supplies the Amplitude configs and the proxy URL. The plain config holds only the device id,
 * leaving apiKey at its default. The proxy config also holds the URL from buildProxyUrl.
 */
package valsavik.amplitude

import android.net.Uri
import valsavik.buildinfo.BuildInfo
import valsavik.deviceinfo.EnvInfo
import valsavik.hosts.Hosts

class ConfigModule {
    fun createConfig(envInfo: EnvInfo): AmplitudeConfig {
        return AmplitudeConfig(
            deviceId = envInfo.deviceId
        )
    }

    fun buildProxyUrl(buildInfo: BuildInfo): String {
        return with(Uri.Builder()) {
            scheme("https")
            authority(if (buildInfo.isAppBeingTested) Hosts.forHostPrefix("dbdev").apiServer else Hosts.prodHosts.apiServer)
            path("amplitude_proxy/ingest")
            toString()
        }
    }

    fun createProxyConfig(amplitudeProxyUrl: String, envInfo: EnvInfo): AmplitudeConfig {
        return AmplitudeConfig(
            deviceId = envInfo.deviceId,
            proxyServerUrl = amplitudeProxyUrl
        )
    }
}
