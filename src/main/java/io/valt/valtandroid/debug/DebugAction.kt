/*
 * Lists the debug screen's actions as a sealed set, so the presenter's when must cover every
 * subtype; two of them carry a value.
 */
package io.valt.valtandroid.debug

import valsavik.action.Action

sealed class DebugAction : Action {
    data object OnAnnotateClick : DebugAction()
    data object PreV220 : DebugAction()
    data object OnAddItemsClick : DebugAction()
    data object ResetOnboardingFlow : DebugAction()
    data object ToggleMaterialDesign : DebugAction()
    data object OnAddPendingShareClick : DebugAction()
    data object OnResetUnverifiedDisclaimer : DebugAction()
    /**
     * Index 0 means no override; any other index selects an entry of the state's overrideOptions.
     */
    data class RevokeEligibility(val index: Int) : DebugAction()
    data class CreateSharedWithItems(val isOwner: Boolean) : DebugAction()
    data object ResetAutofillBannerState : DebugAction()
}
