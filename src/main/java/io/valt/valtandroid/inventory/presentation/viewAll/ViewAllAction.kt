/*
 * Lists the vault list's user actions as one sealed type, so a when over it must cover every case.
 * Only the search change carries data, the full query text; every other action is a data object
 * with a single instance.
 */
package io.valt.valtandroid.inventory.presentation.viewAll

import valsavik.action.Action

/**
 * What the user does on the vault list: typing a search, the add and settings buttons and the
 * banners' buttons.
 */
sealed class ViewAllAction : Action {
    data class OnSearchQueryChange(val query: String) : ViewAllAction()
    data object OnAddClick : ViewAllAction()
    data object OnSettingsClick : ViewAllAction()
    data object OnEnableAutofillContinueClick : ViewAllAction()
    data object OnEnableAutofillDismissClick : ViewAllAction()
    data object OnConnectComputerContinueClick : ViewAllAction()
    data object OnConnectComputerDismissClick : ViewAllAction()
    data object OnExportClick : ViewAllAction()
    data object OnLearnMoreClick : ViewAllAction()
    data object OnVerifyEmailClick : ViewAllAction()
    data object OnCancelAutofillClick : ViewAllAction()
}
