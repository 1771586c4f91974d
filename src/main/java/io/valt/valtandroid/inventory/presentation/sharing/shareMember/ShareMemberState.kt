/*
 * A one-off event asking the member screen to open an item's action sheet.
 */
package io.valt.valtandroid.inventory.presentation.sharing.shareMember

import valsavik.viewstate.TransientState
import java.util.UUID

sealed class ShareMemberState : TransientState {
    class ShowActionSheet(val itemId: UUID, val accountId: String) : ShareMemberState()
}
