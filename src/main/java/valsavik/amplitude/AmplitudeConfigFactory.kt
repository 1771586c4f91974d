package valsavik.amplitude

import valsavik.env.EnvInfo
import valsavik.rb.e
import valsavik.rb.h
import valsavik.td.a

class AmplitudeConfigFactory(
    private val module: ConfigModule,
    private val  envInfoProvider: a<EnvInfo>
) : e<AmplitudeConfig> {

    /**
     * Reads EnvInfo on every call, so the deviceId is taken from it at that moment.
     */
    override fun get(): AmplitudeConfig {
        return provideConfig(module, envInfoProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            module: ConfigModule,
            envInfoProvider: a<EnvInfo>
        ): AmplitudeConfigFactory {
            return AmplitudeConfigFactory(module, envInfoProvider)
        }

        /**
         * The result has no proxy URL, so it must feed the app instance, not Pap.
         */
        fun provideConfig(
            module: ConfigModule,
            envInfo: EnvInfo
        ): AmplitudeConfig {
            return h.b(module.createConfig(envInfo), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
