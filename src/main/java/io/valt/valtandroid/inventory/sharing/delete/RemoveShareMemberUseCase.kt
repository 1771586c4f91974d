/*
 * Contract for leaving another owner's share or revoking a member's access, with or without naming
 * one inventory item.
 */
package io.valt.valtandroid.inventory.sharing.delete

import valsavik.network2.Result
import java.util.UUID

interface RemoveShareMemberUseCase {

    suspend fun leaveShare(ownerAccountIdToLeave : String) : Result<Unit>

    suspend fun revokeAccess(memberAccountId : String) : Result<Unit>

    suspend fun revokeAccess(inventoryItemId : UUID, memberAccountId : String) : Result<Unit>
}
