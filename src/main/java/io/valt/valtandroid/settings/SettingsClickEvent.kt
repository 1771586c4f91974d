/*
 * Defines the closed set of Action values for taps on settings, one singleton object per tap, none
 * carrying data. Because the class is sealed, adding a case makes every when that relies on
 * exhaustiveness fail to compile until it handles the new case.
 */
package io.valt.valtandroid.settings

import valsavik.action.Action

sealed class SettingsClickEvent : Action {
    data object OnCallToReviewClick : SettingsClickEvent()
    data object OnManageAccountClick : SettingsClickEvent()
    data object OnSendFeedbackClick : SettingsClickEvent()
    data object OnTermsOfServiceClick : SettingsClickEvent()
    data object OnPrivacyPolicyClick : SettingsClickEvent()
    data object OnOpenSourceClick : SettingsClickEvent()
    data object OnResetAccountClick : SettingsClickEvent()
    /**
     * Each reset-account dialog button has its own object, so a handler can tell the buttons apart
     * by type alone, with no extra payload.
     */
    data object OnResetAccountAreYouSureDialogCancelClick : SettingsClickEvent()
    data object OnResetAccountAreYouSureDialogContinueClick : SettingsClickEvent()
    data object OnResetAccountExportDialogSkipClick : SettingsClickEvent()
    data object OnResetAccountExportDialogExportClick : SettingsClickEvent()
    data object OnResetAccountResetDialogCancelClick : SettingsClickEvent()
    data object OnResetAccountResetDialogResetClick : SettingsClickEvent()
    data object OnExportClick : SettingsClickEvent()
    data object OnCCPAPreferencesClick : SettingsClickEvent()
}
