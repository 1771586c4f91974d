/*
 * Lists the navigation events the add or edit item screen can emit. It is a sealed hierarchy, so a
 * when over it can cover every case. The objects carry no data, while the data classes carry what
 * their destination needs.
 */
package io.valt.valtandroid.inventory.presentation.addEditItem

import valsavik.viewstate.TransientState
import java.util.UUID

sealed class AddEditItemNavigation : TransientState {

    data object NavigateToInventoryList : AddEditItemNavigation()

    data object NavigateToOverwriteDialog : AddEditItemNavigation()

    data object NavigateToSaveErrorDialog : AddEditItemNavigation()

    data object NavigateToDeleteDialog : AddEditItemNavigation()

    /**
     * Only this event carries an item's UUID.
     */
    data class NavigateToShareSheet(val itemId: UUID) : AddEditItemNavigation()

    data class NavigateToViewMember(val accountId: String) : AddEditItemNavigation()

    data object NavigateToPasswordStrengthInfoDialog : AddEditItemNavigation()

    /**
     * Both values are passed as plain strings, so the dialog gets the password itself and not an
     * id to look it up.
     */
    data class NavigateToPasswordUpdateDialog(val title: String, val password: String) :
        AddEditItemNavigation()

    data object NavigateToPasswordStrengthSettings : AddEditItemNavigation()

    data object NavigateToFocusUsername : AddEditItemNavigation()
}
