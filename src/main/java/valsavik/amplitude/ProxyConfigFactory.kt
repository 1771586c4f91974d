/*
 * Dagger-style factory for the proxied AmplitudeConfig. get() takes a proxy URL string and the
 * current EnvInfo, then has ConfigModule.createProxyConfig combine them into a config with both
 * deviceId and proxyServerUrl set.
 */
package valsavik.amplitude

import valsavik.deviceinfo.EnvInfo
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ProxyConfigFactory(
    private val module: ConfigModule,
    private val  proxyUrlProvider: Provider<String>,
    private val  envInfoProvider: Provider<EnvInfo>
) : Factory<AmplitudeConfig> {

    override fun get(): AmplitudeConfig {
        // The URL provider is read before the EnvInfo provider, on every call; neither value is
        // kept.
        return provideProxyConfig(module, proxyUrlProvider.get(), envInfoProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            module: ConfigModule,
            proxyUrlProvider: Provider<String>,
            envInfoProvider: Provider<EnvInfo>
        ): ProxyConfigFactory {
            return ProxyConfigFactory(module, proxyUrlProvider, envInfoProvider)
        }

        fun provideProxyConfig(
            module: ConfigModule,
            amplitudeProxyUrl: String,
            envInfo: EnvInfo
        ): AmplitudeConfig {
            // A null from the module surfaces as a NullPointerException carrying this message.
            return Preconditions.checkNotNull(module.createProxyConfig(amplitudeProxyUrl, envInfo), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
