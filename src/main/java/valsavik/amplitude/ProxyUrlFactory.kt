/*
 * Dagger-style factory for the Amplitude proxy URL string. ConfigModule.buildProxyUrl builds it
 * from the current BuildInfo, whose tested-build flag picks the host.
 */
package valsavik.amplitude

import valsavik.buildinfo.BuildInfo
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ProxyUrlFactory(
    private val module: ConfigModule,
    private val  buildInfoProvider: Provider<BuildInfo>
) : Factory<String> {

    override fun get(): String {
        // A fresh BuildInfo is read per call, so the URL follows the provider's current value.
        return provideProxyUrl(module, buildInfoProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            module: ConfigModule,
            buildInfoProvider: Provider<BuildInfo>
        ): ProxyUrlFactory {
            return ProxyUrlFactory(module, buildInfoProvider)
        }

        fun provideProxyUrl(
            module: ConfigModule,
            buildInfo: BuildInfo
        ): String {
            return Preconditions.checkNotNull(module.buildProxyUrl(buildInfo), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
