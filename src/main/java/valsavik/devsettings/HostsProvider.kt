/*
 * Dagger factory for Hosts. Each get reads the build info and dev settings and asks
 * DevSettingsHolder, which gives devbox-derived hosts only for a debug build with a non-production
 * backend and production hosts otherwise.
 */
package valsavik.devsettings

import dagger.internal.Factory
import dagger.internal.Preconditions
import valsavik.hosts.Hosts
import valsavik.buildinfo.BuildInfo
import javax.inject.Provider

class HostsProvider(
    private val buildInfo: Provider<BuildInfo>,
    private val devSettings: Provider<DevSettings?>,
) : Factory<Hosts> {
    override fun get(): Hosts =
        provideHosts(buildInfo.get(), devSettings.get())

    companion object {
        @JvmStatic
        fun create(
            buildInfo: Provider<BuildInfo>,
            devSettings: Provider<DevSettings?>,
        ): HostsProvider =
            HostsProvider(buildInfo, devSettings)

        // Wraps the result in Dagger's non-null check with its standard message.
        fun provideHosts(buildInfo: BuildInfo, devSettings: DevSettings?): Hosts =
            Preconditions.checkNotNull(
                DevSettingsHolder.selectHosts(buildInfo, devSettings),
                "Cannot return null from a non-@Nullable @Provides method"
            )
    }
}
