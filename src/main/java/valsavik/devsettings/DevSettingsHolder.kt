package valsavik.devsettings

import android.content.Context
import valsavik.hosts.Hosts
import valsavik.buildinfo.BuildInfo

/**
 * The singleton that holds the cache of the dev settings.
 */
object DevSettingsHolder {
    /**
     * Filled by loadDevSettings on first load, so later calls return the same restored
     * instance.
     */
    private var cachedDevSettings: DevSettings? = null

    /**
     * Selects the hosts to use for network requests - respecting the build type and the selected
     * backend (devbox vs production) in development settings.
     */
    fun selectHosts(buildInfo: BuildInfo, devSettings: DevSettings?): Hosts =
        if (buildInfo.isDebugBuild && devSettings?.isProduction == false) {
            devSettings.selectedHosts
        } else {
            Hosts.prodHosts
        }

    /**
     * Gets a previously loaded [DevSettings] instance from the cache, or creates a new one.
     *
     * If there's an instance in the cache, it'll return it.
     * If there's no instance in the cache AND the current build is Debug or Internal - it'll create, restore and
     * return a new instance.
     */
    fun loadDevSettings(buildInfo: BuildInfo, context: Context): DevSettings? {
        var cached = cachedDevSettings
        // Release builds get null, which callers treat as "no dev settings".
        if (cached == null && (buildInfo.isDebugBuild || buildInfo.isInternalBuild)) {
            cached = DevSettings()
            // If restore fails, the instance keeps its default production settings.
            cached.restore(context)
            cachedDevSettings = cached
        }
        return cached
    }

    /**
     * @return selected server tier like "prod", "stage" or "canary"
     */
    fun selectedServerTierOf(devSettings: DevSettings?): String? =
        devSettings?.selectedServerTier
}
