/*
 * Names, version and build channel of the app, along with an observable version state that callers
 * can reset or set to a new value.
 */
package io.valt.valtandroid.data

import valsavik.appversion.AppVersionState
import valsavik.sharing.BuildChannel
import kotlinx.coroutines.flow.StateFlow

interface AppInfoDataSourceLocal {
    val appName: String
    val appIdentifier: String
    val appVersion: String
    val buildChannel: BuildChannel
    val observeAppVersionState: StateFlow<AppVersionState>
    val isBeta: Boolean
    val isInternal: Boolean

    fun resetAppVersionState()
    fun updateAppVersionStateTo(appVersionState: AppVersionState)
}
