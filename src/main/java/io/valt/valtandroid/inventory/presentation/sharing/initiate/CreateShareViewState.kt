/*
 * Immutable UI state for the share sheet, emitted by the behavior and rendered by
 * CreateShareSheet. showError and withSuccess derive the next state through copy, and both turn
 * off the progress bar.
 */
package io.valt.valtandroid.inventory.presentation.sharing.initiate

import valsavik.account2.AccountEntity as AccountDetails

data class CreateShareViewState(
    val showProgressBar: Boolean = false,
    val showDisclaimer: Boolean = true,
    val showSuccessMessage: Boolean = false,
    val successMessage: String = "",
    val showErrorMessage: Boolean = false,
    val dismissSheet: Boolean = false,

    val contacts: List<Contact> = emptyList(),
) {
    /**
     * Computed once from contacts at construction; each copy builds a new instance, so the value
     * stays in step. For example, one selected contact out of three gives true.
     */
    val hasSelectedContact: Boolean = contacts.any { it.isSelected }

    fun showError() =
        copy(
            showProgressBar = false,
            showErrorMessage = true,
        )

    fun withSuccess(successMessage: String, dismissSheet: Boolean) =
        copy(
            showProgressBar = false,
            showSuccessMessage = true,
            successMessage = successMessage,
            dismissSheet = dismissSheet,
        )

    data class Contact(
        val accountEntity: AccountDetails,
        val isSelected: Boolean = false,
    )
}
