/*
 * Screen state listing shared-with members; it starts empty until the presenter fills it.
 */
package valsavik.viewallshares

import valsavik.sharemembers.SharedWith as SharedMemberItem
import valsavik.viewstate.PersistentState as ViewState

data class PersistentState(
    val sharedWithList: List<SharedMemberItem> = emptyList()
): ViewState
