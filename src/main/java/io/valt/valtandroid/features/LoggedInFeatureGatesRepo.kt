package io.valt.valtandroid.features

/**
 * A repository for loading feature gates in the logged in state
 */
interface LoggedInFeatureGatesRepo : LoggedOutFeatureGatesRepo {
    /**
     * Each gate below stays false until loadFeatureGates has run updateAllCurrentFeatureGates.
     */
    val isAccountLimitHidden: Boolean
    val isAutofillV2Enabled: Boolean
    val isCCPAPreferencesEnabled: Boolean
    val isSharingEnabled: Boolean
    val isPasswordsDeprecationStartEnabled: Boolean
    val isPasswordsReadOnlyEnabled: Boolean
    val isAutofillDisabled: Boolean
}
