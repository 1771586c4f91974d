package valsavik.amplitude

import android.content.Context
import valsavik.p4.f
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class PapAmplitudeFactory(
    private val module: AmplitudeModule,
    private val amplitudeConfigProvider: Provider<AmplitudeConfig>,
    private val contextProvider: Provider<Context>
) : Factory<f> {
    /**
     * Each call builds a new client; the config must carry a proxy URL or createPapInstance
     * throws.
     */
    override fun get(): f {
        return provideInstance(module, amplitudeConfigProvider.get(), contextProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            module: AmplitudeModule,
            amplitudeConfigProvider: Provider<AmplitudeConfig>,
            contextProvider: Provider<Context>
        ): PapAmplitudeFactory {
            return PapAmplitudeFactory(module, amplitudeConfigProvider, contextProvider)
        }

        /**
         * Fails through Preconditions.checkNotNull if the module returns null, and throws when
         * proxyServerUrl is null.
         */
        fun provideInstance(
            module: AmplitudeModule,
            amplitudeConfig: AmplitudeConfig,
            context: Context
        ): f {
            return Preconditions.checkNotNull(module.createPapInstance(amplitudeConfig, context), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
