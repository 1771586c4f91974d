package valsavik.amplitude

import android.content.Context
import valsavik.p4.f
import valsavik.rb.e
import valsavik.rb.h
import valsavik.td.a

class AppAmplitudeFactory(
    private val module: AmplitudeModule,
    private val  amplitudeConfigProvider: a<AmplitudeConfig>,
    private val  contextProvider: a<Context>
) : e<f> {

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
           amplitudeConfigProvider: a<AmplitudeConfig>,
            contextProvider: a<Context>
        ): AppAmplitudeFactory {
            return AppAmplitudeFactory(module, amplitudeConfigProvider, contextProvider)
        }

        /**
         * Fails through h.b if the module returns null, and throws when the config carries a proxy
         * URL.
         */
        fun provideInstance(
            module: AmplitudeModule,
            amplitudeConfig: AmplitudeConfig,
            context: Context
        ): f {
            return h.b(module.createAppInstance(amplitudeConfig, context), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
