/*
 * Builds the settings screen's starting state in one pass, reading account, quota, device and
 * build data from the inventory data source and feature flags from the gates repo. For example,
 * channel INTERNAL with appVersion v gives the label "Internal version: v", and that channel also
 * turns on showDebug.
 */
package io.valt.valtandroid.settings

import valsavik.sharing.BuildChannel
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.features.LoggedInFeatureGatesRepo
import java.util.Locale

/**
 * Factory for creating initial SettingsUiState from dependencies.
 */
internal object SettingsStateFactory {
  fun createState(
    dataSource: InventoryDataSourceLocal,
    featureGating: LoggedInFeatureGatesRepo,
  ): SettingsUiState {
    val account = dataSource.currentAccount
    val quota = dataSource.quotaInfo
    val standaloneDevices = dataSource.otherDevices
    val channel = dataSource.buildChannel
    val versionLabel = "${channel.name.lowercase().capitalize(Locale.ROOT)} version: ${dataSource.appVersion}"

    return SettingsUiState(
      accountName = account.displayName ?: account.email,
      accountEmail = account.email,
      accountImageUrl = account.profileImageUrl.orEmpty(),
      showDebug = dataSource.buildChannel == BuildChannel.INTERNAL,
      versionInfo = versionLabel,
      showPairedAccountDisclaimer = account.paired,
      quotaInfo = quota,
      deviceCount = standaloneDevices + 1,
      showAccountsInfo = !quota.isItemsUnlimited &&
        featureGating.isAccountLimitHidden.not(),
      showDeviceInfo = !quota.isDevicesUnlimited,
      sharingDetails = SettingsUiState.SharingStatus(
        isAvailable = featureGating.isSharingEnabled,
      ),
      showCCPAPreferences = featureGating.isCCPAPreferencesEnabled,
    )
  }
}
