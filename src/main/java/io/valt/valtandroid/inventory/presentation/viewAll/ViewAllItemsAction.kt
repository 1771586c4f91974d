/*
 * One-shot events the view-all screen handles once each: opening an item with its autofill flag,
 * opening a shared folder by id, or showing the add-item type picker.
 */
package io.valt.valtandroid.inventory.presentation.viewAll

import valsavik.viewstate.TransientState
import java.util.UUID

sealed class ViewAllItemsAction() : TransientState {
    class OpenItem(
        val itemId: UUID,
        val isAutofilling: Boolean
    ) : ViewAllItemsAction()

    class OpenSharedFolder(
        val sharedFolderId: String
    ) : ViewAllItemsAction()

    data object NavigateToChooseItemTypeAddSheet : ViewAllItemsAction()
}
