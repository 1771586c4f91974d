package valsavik.additem

import io.valt.valtandroid.inventory.presentation.addEditCard.SelectItemAddTypeActionSheet

/**
 * The sheet that asks whether a login or a card is added.
 */
fun createChooseAddItemActionSheet(): SelectItemAddTypeActionSheet = SelectItemAddTypeActionSheet()
