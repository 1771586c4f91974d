/*
 * Click actions from the view-item screen, modelled as Action objects; none carries data, so each
 * click is identified only by its type.
 */
package io.valt.valtandroid.inventory.presentation.viewItem

import valsavik.action.Action

sealed class ViewItemUiEvent: Action {
    data object OnLaunchClick: ViewItemUiEvent()
    data object OnShowPasswordClick: ViewItemUiEvent()
    data object OnCopyUsernameClick: ViewItemUiEvent()
    data object OnCopyPasswordClick: ViewItemUiEvent()
    data object OnCopyOneTimePasswordClick: ViewItemUiEvent()
    data object OnCopyExpirationDateClick : ViewItemUiEvent()
    data object OnEditClick: ViewItemUiEvent()
    data object OnShareClick: ViewItemUiEvent()
}
