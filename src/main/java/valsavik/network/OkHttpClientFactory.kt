package valsavik.network

import valsavik.buildinfo.BuildInfo
import valsavik.rb.Factory
import valsavik.td.a

/**
 * Resolves both dependencies on every get, so each call yields a new OkHttpClientProvider.
 */
class OkHttpClientFactory(
    private val okHttpInterceptors: a<OkHttpInterceptors>,
    private val buildInfo: a<BuildInfo>,
) : Factory<OkHttpClientProvider> {
    override fun get(): OkHttpClientProvider = newInstance(
        okHttpInterceptors.get(), buildInfo.get()
    )

    companion object {
        @JvmStatic
        fun create(
            okHttpInterceptors: a<OkHttpInterceptors>,
            buildInfo: a<BuildInfo>
        ): OkHttpClientFactory = OkHttpClientFactory(
            okHttpInterceptors, buildInfo
        )

        // Uses the BuildInfo constructor, so pinning follows the build type rather than being
        // passed in.
        fun newInstance(okHttpInterceptors: OkHttpInterceptors, buildInfo: BuildInfo): OkHttpClientProvider = OkHttpClientProvider(
            okHttpInterceptors, buildInfo
        )
    }
}
