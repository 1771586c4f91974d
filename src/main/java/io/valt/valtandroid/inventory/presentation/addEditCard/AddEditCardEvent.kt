/*
 * Defines every user action the add/edit card screen can send, each as an Action. Field edits
 * carry the new text, while button and dialog clicks are singleton objects with no data.
 */
package io.valt.valtandroid.inventory.presentation.addEditCard

import valsavik.action.Action

sealed class AddEditCardEvent : Action {
    class CardNumberChanged(val cardNumber: String) : AddEditCardEvent()

    /**
     * Month and year stay as raw strings. The sender decides the focus flag and whether the date
     * is valid, so receivers need not re-parse the date.
     */
    class ExpirationChanged(
        val expirationMonth: String,
        val expirationYear: String,
        val hasFocus: Boolean,
        val isValidDate: Boolean
    ) : AddEditCardEvent()

    data object OnSaveClick : AddEditCardEvent()

    class UsernameChanged(val username: String) : AddEditCardEvent()

    class CardTitleChanged(val cardTitle: String) : AddEditCardEvent()

    class NotesChanged(val notes: String) : AddEditCardEvent()
    /**
     * The overwrite dialog and the delete flow each have a cancel-or-confirm pair of events.
     */
    data object OnOverwriteDialogCancelClick : AddEditCardEvent()

    data object OnOverwriteDialogConfirmClick : AddEditCardEvent()

    data object OnDeleteClick : AddEditCardEvent()

    data object OnConfirmDeleteClick : AddEditCardEvent()
}
