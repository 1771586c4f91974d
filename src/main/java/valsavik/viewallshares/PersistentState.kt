package valsavik.viewallshares

import valsavik.sharemembers.SharedMemberItem
import valsavik.viewstate.ViewState

/**
 * State kept for the screen; the list starts empty until inventory arrives.
 */
data class PersistentState(
    val sharedWithList: List<SharedMemberItem> = emptyList()
): ViewState
