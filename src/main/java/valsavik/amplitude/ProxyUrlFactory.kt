package valsavik.amplitude

import valsavik.buildinfo.BuildInfo
import valsavik.rb.e
import valsavik.rb.h
import valsavik.td.a

class ProxyUrlFactory(
    private val module: ConfigModule,
    private val  buildInfoProvider: a<BuildInfo>
) : e<String> {

    /**
     * The host choice follows the BuildInfo test flag read on this call.
     */
    override fun get(): String {
        return provideProxyUrl(module, buildInfoProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            module: ConfigModule,
            buildInfoProvider: a<BuildInfo>
        ): ProxyUrlFactory {
            return ProxyUrlFactory(module, buildInfoProvider)
        }

        /**
         * Produces the URL that ProxyConfigFactory passes in as proxyServerUrl.
         */
        fun provideProxyUrl(
            module: ConfigModule,
            buildInfo: BuildInfo
        ): String {
            return h.b(module.buildProxyUrl(buildInfo), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
