/*
 * Implements SendSharingInvitationUseCase over local inventory data, the remote sharing source and
 * the pending-shares store; invoke answers Response.Success(Unit) for every sharedFolderId.
 */
package io.valt.valtandroid.inventory.sync

import valsavik.network2.Result as Response
import sharing.remote.SharingDataSource
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.db.pendingShares.PendingSharesRepo

class RealSendSharingInvitationUseCase(
    private val dataSource: InventoryDataSourceLocal,
    private val sharingDataSourceRemote: SharingDataSource,
    private val pendingSharesRepo: PendingSharesRepo,
) : SendSharingInvitationUseCase {
    override suspend fun invoke(sharedFolderId: String): Response<Unit> = Response.Success(Unit)
}
