/*
 * Defines every action the add/edit item screen can send: taps are singleton data objects with no
 * payload, each field edit carries the full new text, and PasswordGenerated carries a generated
 * password together with its strength and the length and counts that produced it.
 */
package io.valt.valtandroid.inventory.presentation.addEditItem

import valsavik.action.Action
import valsavik.keyset.PasswordStrength

sealed class AddEditItemEvent : Action {
    data object OnDeleteClick : AddEditItemEvent()

    data object OnConfirmDeleteClick : AddEditItemEvent()

    data object OnShowPasswordClick : AddEditItemEvent()

    data object OnGeneratePasswordClick : AddEditItemEvent()

    data object OnPasswordStrengthInfoClick : AddEditItemEvent()

    data object OnPasswordStrengthSettingsClick : AddEditItemEvent()

    data object OnOverwriteDialogCancelClick : AddEditItemEvent()

    data object OnOverwriteDialogConfirmClick : AddEditItemEvent()

    data object OnSaveClick : AddEditItemEvent()

    /**
     * The text-carrying events are plain classes rather than data classes, so two instances with
     * the same text are never equal and each edit counts as a separate action.
     */
    class TitleChanged(
        val newTitle: String,
    ) : AddEditItemEvent()

    class UsernameChanged(
        val newUsername: String,
    ) : AddEditItemEvent()

    class PasswordChanged(
        val newPassword: String,
    ) : AddEditItemEvent()

    class OneTimePasswordSecretChanged(
        val newOneTimePasswordSecret: String,
    ) : AddEditItemEvent()

    class WebsiteChanged(
        val newWebsite: String,
    ) : AddEditItemEvent()

    class NotesChanged(
        val newNotes: String,
    ) : AddEditItemEvent()

    class BarcodeChanged(
        val barcode: String,
    ) : AddEditItemEvent()

    /**
     * Bundles the same five values that the generator settings screen keeps in its state, so a
     * chosen password can be handed back along with the settings behind it.
     */
    class PasswordGenerated(
        val password: String,
        val passwordStrength: PasswordStrength,
        val passwordLength: Int,
        val numberOfSymbols: Int,
        val numberOfNumbers: Int,
    ) : AddEditItemEvent()

    data object OnPasswordFieldClick : AddEditItemEvent()
}
