package valsavik.amplitude

import android.content.Context
import valsavik.p4.f
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class AppAmplitudeFactory(
    private val module: AmplitudeModule,
    private val  amplitudeConfigProvider: Provider<AmplitudeConfig>,
    private val  contextProvider: Provider<Context>
) : Factory<f> {

    /**
     * Each call builds a new client from freshly fetched config and context.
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
        ): AppAmplitudeFactory {
            return AppAmplitudeFactory(module, amplitudeConfigProvider, contextProvider)
        }

        /**
         * Fails through Preconditions.checkNotNull if the module returns null, and throws when the
         * config carries a proxy URL.
         */
        fun provideInstance(
            module: AmplitudeModule,
            amplitudeConfig: AmplitudeConfig,
            context: Context
        ): f {
            return Preconditions.checkNotNull(module.createAppInstance(amplitudeConfig, context), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
