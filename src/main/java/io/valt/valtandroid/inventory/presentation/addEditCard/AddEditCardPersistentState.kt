/*
 * Holds the card form's persistent state. Only mode and actionSurface are required, so any other
 * fields left out give a blank form with saving disabled. Being a data class, it is changed by
 * making copies.
 */
package io.valt.valtandroid.inventory.presentation.addEditCard

import valsavik.account2.AccountEntity
import valsavik.analytics.ActionSurface
import valsavik.folder.InventoryItem
import valsavik.viewstate.PersistentState

/**
 * existingItem defaults to null and is not tied to mode here, so the two can disagree.
 */
data class AddEditCardPersistentState(
    val existingItem: InventoryItem? = null,
    val mode: CardMode,
    val actionSurface: ActionSurface,
    val cardNumber: String = "",
    val expirationMonth: String = "",
    val expirationYear: String = "",
    val saveEnabled: Boolean = false,
    val nameOnCard: String = "",
    val cardTitle: String = "",
    val notes: String = "",
    val sharingDetails: SharingDetails = SharingDetails(),
    val showRemoveButton: Boolean = true,
    val showInvalidNumberMessage: Boolean = false,
    val isSaving: Boolean = false,
    val showExpirationErrorMsg: Boolean = false
) : PersistentState
{
    // By default, sharing is unavailable and the member list is empty.
    data class SharingDetails(
        val isAvailable: Boolean = false,
        val members: List<AccountEntity> = listOf(),
    )
}
