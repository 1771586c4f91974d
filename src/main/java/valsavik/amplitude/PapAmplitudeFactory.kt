package valsavik.amplitude

import android.content.Context
import valsavik.p4.f
import valsavik.rb.e
import valsavik.rb.h
import valsavik.td.a

class PapAmplitudeFactory(
    private val module: AmplitudeModule,
    private val amplitudeConfigProvider: a<AmplitudeConfig>,
    private val contextProvider: a<Context>
) : e<f> {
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
            amplitudeConfigProvider: a<AmplitudeConfig>,
            contextProvider: a<Context>
        ): PapAmplitudeFactory {
            return PapAmplitudeFactory(module, amplitudeConfigProvider, contextProvider)
        }

        /**
         * Fails through h.b if the module returns null, and throws when proxyServerUrl is null.
         */
        fun provideInstance(
            module: AmplitudeModule,
            amplitudeConfig: AmplitudeConfig,
            context: Context
        ): f {
            return h.b(module.createPapInstance(amplitudeConfig, context), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
