/*
 * Dagger factory for OkHttpClientProvider that takes an OkHttpInterceptors and a BuildInfo from
 * its providers on each get call.
 */
package valsavik.network

import valsavik.buildinfo.BuildInfo
import dagger.internal.Factory
import javax.inject.Provider

class OkHttpClientFactory(
    private val okHttpInterceptors: Provider<OkHttpInterceptors>,
    private val buildInfo: Provider<BuildInfo>,
) : Factory<OkHttpClientProvider> {
    override fun get(): OkHttpClientProvider = newInstance(
        okHttpInterceptors.get(), buildInfo.get()
    )

    companion object {
        @JvmStatic
        fun create(
            okHttpInterceptors: Provider<OkHttpInterceptors>,
            buildInfo: Provider<BuildInfo>
        ): OkHttpClientFactory = OkHttpClientFactory(
            okHttpInterceptors, buildInfo
        )

        // Uses the BuildInfo constructor, so pinning depends on the build type. The provider is
        // not cached, and each call makes a new one with its own connection pool.
        fun newInstance(okHttpInterceptors: OkHttpInterceptors, buildInfo: BuildInfo): OkHttpClientProvider = OkHttpClientProvider(
            okHttpInterceptors, buildInfo
        )
    }
}
