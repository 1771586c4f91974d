/*
 * Answers local feature gates from the build channel and one secure preference key, and both gates
 * can only read true on an internal build.
 */
package io.valt.valtandroid.features

import valsavik.keyset.SecurePreferences
import valsavik.sharing.BuildChannel
import io.valt.valtandroid.data.AppInfoDataSourceLocal

class RealFeatureGatesDataSourceLocal(
    appInfoDataSourceLocal: AppInfoDataSourceLocal,
    private val sharedPreferences: SecurePreferences
) : FeatureGatesDataSourceLocal {

    private val isInternalBuild = appInfoDataSourceLocal.buildChannel == BuildChannel.INTERNAL

    companion object {
        const val MATERIAL_DESIGN_ENABLED = "MATERIAL_DESIGN_ENABLED"
    }

    override val isOneTimePasswordEnabled = isInternalBuild

    override var isMaterialDesignEnabled
        get() = isInternalBuild && sharedPreferences.getBoolean(MATERIAL_DESIGN_ENABLED, false)
        set(value) {
            // Stores false on a non-internal build whatever value is passed, so the saved flag
            // never reads as on outside internal builds.
            sharedPreferences.putBoolean(
                MATERIAL_DESIGN_ENABLED,
                value && isInternalBuild
            )
        }
}
