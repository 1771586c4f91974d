/*
 * Creates the default and the proxied Amplitude clients, enforcing that only the proxied one
 * carries a proxy URL.
 */
package valsavik.amplitude

import android.content.Context
import com.amplitude.api.AmplitudeClient

class AmplitudeModule {

    fun createAppInstance(amplitudeConfig: AmplitudeConfig, context: Context): AmplitudeClient {
        // A config from ConfigModule.createConfig passes here; one from createProxyConfig throws
        // IllegalArgumentException.
        require(amplitudeConfig.proxyServerUrl == null) { "App Amplitude instance should not have proxy server, did you mean to use the Pap instance?" }
        return AmplitudeClientFactory.createInstance(amplitudeConfig, "Default", context)
    }

    fun createPapInstance(amplitudeConfig: AmplitudeConfig, context: Context): AmplitudeClient {
        // The reverse rule: a config without proxyServerUrl is rejected.
        require(amplitudeConfig.proxyServerUrl != null) { "Pap Amplitude instance must use proxy server, did you mean to use the app instance?" }

        return AmplitudeClientFactory.createInstance(amplitudeConfig, "Pap", context)
    }

}
