package valsavik.amplitude

import valsavik.env.EnvInfo
import valsavik.rb.e
import valsavik.rb.h
import valsavik.td.a

class ProxyConfigFactory(
    private val module: ConfigModule,
    private val  proxyUrlProvider: a<String>,
    private val  envInfoProvider: a<EnvInfo>
) : e<AmplitudeConfig> {

    /**
     * Both the URL and EnvInfo are fetched on each call.
     */
    override fun get(): AmplitudeConfig {
        return provideProxyConfig(module, proxyUrlProvider.get(), envInfoProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            module: ConfigModule,
            proxyUrlProvider: a<String>,
            envInfoProvider: a<EnvInfo>
        ): ProxyConfigFactory {
            return ProxyConfigFactory(module, proxyUrlProvider, envInfoProvider)
        }

        /**
         * The result always carries a proxy URL, so it must feed the Pap instance, not the app
         * one.
         */
        fun provideProxyConfig(
            module: ConfigModule,
            amplitudeProxyUrl: String,
            envInfo: EnvInfo
        ): AmplitudeConfig {
            return h.b(module.createProxyConfig(amplitudeProxyUrl, envInfo), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
