package valsavik.autofillsearch

import io.valt.valtandroid.quota.QuotaInfo
import valsavik.folder.InventoryItem
import valsavik.inventory.list.viewstate.ListItemViewState
import valsavik.sharing3.PendingShareWithMembers
import valsavik.viewstate.PersistentState

/**
 * The vault list's state: the stored items, the rows built from them, and the flags that decide
 * the banners and suggestions.
 */
data class ViewAllState(
    val items: List<InventoryItem> = emptyList(),
    val items_loaded: ItemsLoadState = ItemsLoadState.LOADING,
    val list_items: List<ListItemViewState> = emptyList(),
    val pendingShares: List<PendingShareWithMembers> = emptyList(),
    val searchQuery: String = "",
    val suggestionsDismissed: Boolean = false,
    val isAutofilling: Boolean = false,
    val showEnableAutofill: Boolean = false,
    val showConnectComputer: Boolean = false,
    val showEmailVerificationBanner: Boolean = false,
    val showDeprecationBanner: Boolean = false,
    val showReadOnlyBanner: Boolean = false,
    val isPasswordsReadOnly: Boolean = false,
    val isAutofillDisabled: Boolean = false,
    val isSharingEnabled: Boolean = false,
    val updateAppError: Boolean = false,
    val quotaInfo: QuotaInfo = QuotaInfo.default(),
) : PersistentState {
    // Once dismissed, the suggestions stay off the list.
    val suppressSuggestions: Boolean get() = suggestionsDismissed
    val showPendingShares: Boolean get() = isSharingEnabled
}

enum class ItemsLoadState { LOADING, LOADED }
