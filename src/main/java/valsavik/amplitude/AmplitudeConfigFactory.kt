/*
 * Dagger-style factory that yields the plain, non-proxy AmplitudeConfig by passing the current
 * EnvInfo to ConfigModule.createConfig.
 */
package valsavik.amplitude

import valsavik.deviceinfo.EnvInfo
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class AmplitudeConfigFactory(
    private val module: ConfigModule,
    private val  envInfoProvider: Provider<EnvInfo>
) : Factory<AmplitudeConfig> {

    override fun get(): AmplitudeConfig {
        // Each get() pulls a fresh EnvInfo from its provider and builds a new config; nothing is
        // cached here.
        return provideConfig(module, envInfoProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            module: ConfigModule,
            envInfoProvider: Provider<EnvInfo>
        ): AmplitudeConfigFactory {
            return AmplitudeConfigFactory(module, envInfoProvider)
        }

        fun provideConfig(
            module: ConfigModule,
            envInfo: EnvInfo
        ): AmplitudeConfig {
            // Throws NullPointerException with this message if the module returns null.
            return Preconditions.checkNotNull(module.createConfig(envInfo), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
