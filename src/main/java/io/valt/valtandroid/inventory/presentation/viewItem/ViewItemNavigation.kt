/*
 * Navigation targets of the view-item screen as a sealed hierarchy, so a `when` over them can
 * cover every case; variants carrying an item id, URL or text pass it to the destination.
 */
package io.valt.valtandroid.inventory.presentation.viewItem

import valsavik.viewstate.TransientState
import java.util.UUID

sealed class ViewItemNavigation : TransientState {
    class NavigateToItemDetails(val itemId: UUID): ViewItemNavigation()
    class NavigateToShareSheet(val itemId: UUID): ViewItemNavigation()
    class NavigateToEditCard(val itemId: UUID): ViewItemNavigation()
    class NavigateToUrl(val url: String): ViewItemNavigation()
    /**
     * Carries the text to copy, while the password, username and one-time password copies carry
     * nothing.
     */
    class NavigateToCopyExpirationDate(val expirationDateText: String) : ViewItemNavigation()
    data object NavigateToCopyPassword: ViewItemNavigation()
    data object NavigateToCopyUsername: ViewItemNavigation()
    data object NavigateToCopyOneTimePassword: ViewItemNavigation()
    data object NavigateToOTPErrorDialog: ViewItemNavigation()
}
