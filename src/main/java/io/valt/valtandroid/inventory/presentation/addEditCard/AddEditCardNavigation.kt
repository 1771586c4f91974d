/*
 * Lists the navigation targets of the card screen as TransientState values. Targets that need data
 * carry the card name, item id or account id, and the rest are singletons.
 */
package io.valt.valtandroid.inventory.presentation.addEditCard

import valsavik.viewstate.TransientState
import java.util.UUID

sealed class AddEditCardNavigation : TransientState {
    data object NavigateToInventoryList : AddEditCardNavigation()

    /**
     * As a plain class, two instances with the same name are not equal, unlike the data class
     * targets below.
     */
    class NavigateToCardName(val cardName: String) : AddEditCardNavigation()

    data object NavigateToOverwriteDialog : AddEditCardNavigation()

    data object NavigateToDeleteDialog : AddEditCardNavigation()

    data class NavigateToShareSheet(val itemId: UUID) : AddEditCardNavigation()

    data class NavigateToViewMember(val accountId: String) : AddEditCardNavigation()
}
