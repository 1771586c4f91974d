/*
 * Holds the vault list screen's state as one immutable value. Raw data and flags are fields with
 * defaults, and every visibility rule is a getter recomputed from them. So a copy() that changes
 * one flag updates every view that depends on it. The defaults describe a screen that is still
 * loading and has nothing to show. Autofill mode overrides most of the other flags.
 */
package valsavik.autofillsearch

import io.valt.valtandroid.quota.QuotaInfo
import valsavik.folder.InventoryItem
import valsavik.inventory.list.viewstate.ListItemViewState
import valsavik.resources.StringIds2
import valsavik.resourceids.StringResources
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
    /**
     * Pending shares show whenever sharing is on, even while pendingShares is empty.
     */
    val showPendingShares: Boolean get() = isSharingEnabled
    // While a search is typed, suggestions show only for an empty vault.
    val suggestionsOnlyWhenEmpty: Boolean get() = searchQuery.isNotBlank()

    // The sunset banners: v1 when the discontinuation has started, v2 once the vault is read-only.
    val showSunsetV1Banner: Boolean get() = showDeprecationBanner
    val showSunsetV2Banner: Boolean get() = showReadOnlyBanner

    // Picking an item for autofill shows only the list, the search and the autofill prompt.
    val isHeaderVisible: Boolean get() = !isAutofilling
    val isChooseAccountVisible: Boolean get() = isAutofilling
    val showAutofillBanner: Boolean get() = isAutofilling
    /**
     * Adding is hidden in autofill mode and while passwords are read-only.
     */
    val isFloatingAddVisible: Boolean get() = !isAutofilling && !isPasswordsReadOnly
    /**
     * This tests items, not list_items, so a search that filters out every row keeps the search
     * box. In autofill mode the box shows even for an empty vault.
     */
    val isSearchVisible: Boolean get() = isAutofilling || items.isNotEmpty()
    /**
     * Autofill mode hides every banner: for example, showReadOnlyBanner true with isAutofilling
     * true gives false.
     */
    val isBannerVisible: Boolean
        get() = !isAutofilling && (showEmailVerificationBanner || showEnableAutofill || showConnectComputer ||
            showSunsetV1Banner || showSunsetV2Banner)
    /**
     * Returns a string resource id, not text.
     */
    val searchQueryHint: Int
        get() = if (isAutofilling) StringIds2.autofill_search_in_passwords else StringResources.search_hint
}

/**
 * items_loaded starts at LOADING by default.
 */
enum class ItemsLoadState { LOADING, LOADED }
