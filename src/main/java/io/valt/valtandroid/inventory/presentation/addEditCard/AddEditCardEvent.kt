package io.valt.valtandroid.inventory.presentation.addEditCard

import valsavik.action.Action

sealed class AddEditCardEvent : Action {
    class CardNumberChanged(val newCardNumber: String) : AddEditCardEvent()

    /**
     * Month and year arrive together with focus and validity, so the validity check happens at the
     * input side.
     */
    class ExpirationChanged(
        val month: String,
        val year: String,
        val hasFocus: Boolean,
        val isValidDate: Boolean
    ) : AddEditCardEvent()

    data object OnSaveClick : AddEditCardEvent()

    class UsernameChanged(val newUsername: String) : AddEditCardEvent()

    class CardTitleChanged(val newCardTitle: String) : AddEditCardEvent()

    class NotesChanged(val newNotes: String) : AddEditCardEvent()
    /**
     * Overwrite and delete each take two steps: a dialog is shown first, then the confirm event
     * performs the action.
     */
    data object OnOverwriteDialogCancelClick : AddEditCardEvent()

    data object OnOverwriteDialogConfirmClick : AddEditCardEvent()

    data object OnDeleteClick : AddEditCardEvent()

    data object OnConfirmDeleteClick : AddEditCardEvent()
}
