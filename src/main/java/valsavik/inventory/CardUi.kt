package valsavik.inventory

import io.valt.valtandroid.inventory.presentation.addEditCard.AddEditCardPersistentState

/**
 * The expiry as the card form's date field holds it: the month in two digits, then the year.
 */
fun AddEditCardPersistentState.toDate(): String =
    if (expirationMonth.isEmpty()) expirationYear else expirationMonth.padStart(2, '0') + expirationYear
