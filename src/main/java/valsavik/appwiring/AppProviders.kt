package valsavik.appwiring

import valsavik.skeleton.AppInfoProvider as AppInfo
import valsavik.deviceinfo.EnvInfo
import valsavik.buildinfo.BuildInfo
import valsavik.devsettings.DevSettings
import valsavik.http.DbxHttpHeaders
import valsavik.network.AppKeyPair
import valsavik.localization.LocalizationComponent

public object AppProviders {
    public fun createAppKeyPair(appInfoProvider: AppInfo): AppKeyPair {
        return AppKeyPair(appInfoProvider.appKey, appInfoProvider.appSecret)
    }

    /**
     * Resolve the app version provided by the Env Info Provider based on build type info,
     * but allow dev settings to override it on debug builds
     * @param buildInfo BuildInfo for target app
     * @param devSettings devSettings to check for overriden AppVersion in debug build types
     * @param envInfo source of the default app version
     * @return the resolved app version
     */
    public fun resolveAppVersion(buildInfo: BuildInfo,
                                 devSettings: DevSettings?,
                                 envInfo: EnvInfo): String {
        // The override is honoured only on debug builds; release builds always use the env info
        // version.
        if (buildInfo.isDebugBuild) {
            if (devSettings != null) {
                val appVersionOverride = devSettings.appVersionRequestHeader
                // Null and empty overrides both fall through to the default, so clearing the
                // setting restores the env info version.
                if (!appVersionOverride.isNullOrEmpty()) {
                    return appVersionOverride
                }
            }
        }
        return envInfo.appVersion
    }

    /**
     * Create http headers
     * @param appVersion resolved app version
     * @param localizationComponent component for localization
     * @param serverTier optional tier parameter
     * @param appInfoProvider provider of app name from builds
     * @return initialized httpheaders
     */
    public fun createHttpHeaders(appVersion: String,
                          localizationComponent: LocalizationComponent,
                          serverTier: String?,
                          appInfoProvider: AppInfo
    ): DbxHttpHeaders {
        // The locale is read once here, so a later locale change does not reach these headers.
        return DbxHttpHeaders(appVersion,
                                            localizationComponent.provideLocale(),
                                            serverTier,
                                            appInfoProvider.appName)
    }
}
