/*
 * Defines the actions of the password generator settings screen, each mapped by
 * PasswordGeneratorSettingsPresenter.handleAction to one handler. Taps and the slider stop are
 * payload-free objects, while the count changes carry the raw slider value for the presenter to
 * clamp.
 */
package io.valt.valtandroid.inventory.presentation.addEditItem

import valsavik.action.Action
import valsavik.keyset.PasswordStrength

sealed class PasswordGeneratorSettingsAction : Action {
    data object OnPasswordStrengthSettingsCancelClick : PasswordGeneratorSettingsAction()

    data object OnPasswordStrengthSettingsUsePasswordClick : PasswordGeneratorSettingsAction()

    data object OnPasswordStrengthSettingsRefreshPasswordClick : PasswordGeneratorSettingsAction()

    /**
     * Only this action and the refresh tap produce a new password; the three Changed actions only
     * adjust the counts.
     */
    data object OnPasswordStrengthSettingsSliderStop : PasswordGeneratorSettingsAction()

    /**
     * Replaces the whole draft at once: password, strength, length and both counts.
     */
    class DraftPasswordUpdated(
        val draftPassword: String,
        val draftPasswordStrength: PasswordStrength,
        val passwordLength: Int,
        val numberOfSymbols: Int,
        val numberOfNumbers: Int,
    ) : PasswordGeneratorSettingsAction()

    class PasswordLengthChanged(
        val newLength: Int,
    ) : PasswordGeneratorSettingsAction()

    class NumberOfSymbolsChanged(
        val newNumberOfSymbols: Int,
    ) : PasswordGeneratorSettingsAction()

    class NumberOfNumbersChanged(
        val newNumberOfNumbers: Int,
    ) : PasswordGeneratorSettingsAction()
}
