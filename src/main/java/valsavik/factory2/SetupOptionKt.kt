/*
 * Records that a setup option is done. Auto-lock is marked through its data source, and every
 * other option sets a true boolean under its own preference key.
 */
package valsavik.factory2

import valsavik.keyset.SecurePreferences

import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.AutoLockDataSourceLocal

fun SecurePreferences.saveSetupOptionDismissed(setupOption: SetupOption) {
    this.putBoolean(setupOption.getPreferenceKey(), true)
}

/**
 * Only EnableAutoLock bypasses the preferences passed in and goes to the auto-lock data source
 * instead.
 */
fun SetupOption.completeSetupOption(autoLockDataSource: AutoLockDataSourceLocal, normalPreferences: SecurePreferences) {
    when (this) {
        SetupOption.EnableAutoLock -> autoLockDataSource.setAsOnboarded()
        SetupOption.EnableAutofill -> normalPreferences.saveSetupOptionDismissed(this)
        SetupOption.ShowRecoveryWords -> normalPreferences.saveSetupOptionDismissed(this)
        SetupOption.ConnectComputer -> normalPreferences.saveSetupOptionDismissed(this)
        SetupOption.InventorySuggestions -> normalPreferences.saveSetupOptionDismissed(this)
    }
}

/**
 * An expression when with no else, so these five keys cover every SetupOption, and a new case will
 * not compile until it is given a key.
 */
fun SetupOption.getPreferenceKey(): String {
    return when (this) {
        SetupOption.EnableAutoLock -> "ONBOARDED_AUTO_LOCK_KEY"
        SetupOption.EnableAutofill -> "InventoryEnableAutofillDismissedKey"
        SetupOption.ConnectComputer -> "InventoryConnectComputerDismissedKey"
        SetupOption.ShowRecoveryWords -> "ONBOARDED_RECOVERY_WORDS_KEY"
        SetupOption.InventorySuggestions -> "InventorySuggestionsDismissedKey"
    }
}
