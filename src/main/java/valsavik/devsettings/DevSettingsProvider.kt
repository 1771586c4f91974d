/*
 * Dagger factory that supplies the possibly null DevSettings by reading its providers on each get
 * and delegating to DevSettingsHolder. That holder caches one restored instance for debug and
 * internal builds, and returns null for other builds while nothing is cached.
 */
package valsavik.devsettings

import android.content.Context
import dagger.internal.Factory
import valsavik.buildinfo.BuildInfo
import javax.inject.Provider

class DevSettingsProvider(
    private val buildInfo: Provider<BuildInfo>,
    private val context: Provider<Context>,
) : Factory<DevSettings?> {
    override fun get(): DevSettings? =
        provideDevSettings(buildInfo.get(), context.get())

    companion object {
        @JvmStatic
        fun create(
            buildInfo: Provider<BuildInfo>,
            context: Provider<Context>
        ): DevSettingsProvider =
            DevSettingsProvider(buildInfo, context)

        fun provideDevSettings(buildInfo: BuildInfo, context: Context): DevSettings? =
            DevSettingsHolder.loadDevSettings(buildInfo, context)
    }
}
