/*
 * Provides enableStep, which removes the option's getPreferenceKey entry from the secure
 * preferences store.
 */
package valsavik.onboarding

import valsavik.factory2.SetupOption
import valsavik.factory2.getPreferenceKey
import valsavik.keyset.SecurePreferences

/**
 * Shows [setupOption] again: its "seen" key is deleted.
 */
fun enableStep(preferences: SecurePreferences, setupOption: SetupOption) {
    preferences.deleteKey(setupOption.getPreferenceKey())
}
