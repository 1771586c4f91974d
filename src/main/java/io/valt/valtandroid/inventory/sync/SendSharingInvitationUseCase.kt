/*
 * Contract for sending a sharing invitation for a shared folder.
 */
package io.valt.valtandroid.inventory.sync

import valsavik.network2.Result

interface SendSharingInvitationUseCase {
    suspend operator fun invoke(sharedFolderId: String): Result<Unit>
}
