/*
 * Provides fixed app metadata and keeps the app version state in a StateFlow. The flow starts
 * valid, and callers replace its value through the update and reset methods.
 */
package io.valt.valtandroid.data

import valsavik.appversion.AppVersionState
import valsavik.hosts.Hosts
import valsavik.sharing.BuildChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RealAppInfoDataSourceLocal : AppInfoDataSourceLocal {
    override val appName: String = "Passwords"
    override val appIdentifier: String = "com.example.passwords_android"
    override val appVersion: String = "278.22"
    private val buildType: String = "release"
    private val hosts: Hosts = Hosts.prodHosts
    override val buildChannel: BuildChannel = BuildChannel.EXTERNAL
    /**
     * Both flags follow from the fixed EXTERNAL channel, so isBeta and isInternal are both false
     * here.
     */
    override val isBeta: Boolean = buildChannel == BuildChannel.BETA
    override val isInternal: Boolean = buildChannel == BuildChannel.INTERNAL

    /**
     * Starts as VALID_VERSION; collectors of observeAppVersionState see every later replacement.
     */
    private val appVersionStateFlow = MutableStateFlow(AppVersionState.VALID_VERSION)
    override val observeAppVersionState: StateFlow<AppVersionState> = appVersionStateFlow.asStateFlow()

    /**
     * Same as updating to VALID_VERSION, so collectors get the new value the same way.
     */
    override fun resetAppVersionState() {
        updateAppVersionStateTo(AppVersionState.VALID_VERSION)
    }

    override fun updateAppVersionStateTo(appVersionState: AppVersionState) {
        appVersionStateFlow.value = appVersionState
    }
}
