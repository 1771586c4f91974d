/*
 * Tracks which setup options the user has seen and passes everything else to the enrolled-device
 * source. hasBeenSeen reads a per-option boolean flag, which is false when unset. markAsSeen hands
 * the option, the auto-lock source and the preferences to completeSetupOption. onDestroy deletes
 * every option's flag and clears the auto-lock user settings.
 */
package io.valt.valtandroid.data.authenticated.eligible.enrolled

import valsavik.factory2.SetupOption
import valsavik.factory2.completeSetupOption
import valsavik.factory2.getPreferenceKey
import valsavik.keyset.SecurePreferences
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.AutoLockDataSourceLocal

internal class RealSetupDataSourceLocal(private val parentDataSource: DeviceEnrolledDataSourceLocal,
                                        private val autoLockDataSource: AutoLockDataSourceLocal,
                                        private val normalPreferences: SecurePreferences) : SetupDataSourceLocal,
    DeviceEnrolledDataSourceLocal by parentDataSource {
    override fun hasBeenSeen(setupOption: SetupOption): Boolean {
        return normalPreferences.getBoolean(setupOption.getPreferenceKey(), false)
    }

    override fun markAsSeen(setupOption: SetupOption) {
        setupOption.completeSetupOption(autoLockDataSource, normalPreferences)
    }

    override fun onDestroy() {
        for (option in SetupOption.entries) {
            normalPreferences.deleteKey(option.getPreferenceKey())
        }
        autoLockDataSource.clearUserSettings()
    }
}
