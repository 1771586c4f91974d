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
    // With channel INTERNAL and app version 1.2, the label reads "Internal version: 1.2".
    val versionLabel = "${channel.name.lowercase().capitalize(Locale.ROOT)} version: ${dataSource.appVersion}"

    return SettingsUiState(
      accountDisplayName = account.displayName ?: account.email,
      accountEmail = account.email,
      accountProfilePhotoUrl = account.profilePhotoUrl.orEmpty(),
      isInternalBuild = dataSource.buildChannel == BuildChannel.INTERNAL,
      versionText = versionLabel,
      planName = account.hasPlan,
      quotaInfo = quota,
      otherDevices = standaloneDevices + 1,
      shouldShowArchiveCapacity = !quota.isItemsUnlimited &&
        featureGating.isAccountLimitHidden.not(),
      shouldShowDevicesCapacity = !quota.isDevicesUnlimited,
      sharingStatus = SettingsUiState.SharingStatus(
        isEnabled = featureGating.isSharingEnabled,
      ),
      isShowCCPAPreferences = featureGating.isCCPAPreferencesEnabled,
    )
  }
}
