/*
 * Sends a sharing invitation for one shared folder. initialize pulls the folder id out of the
 * fragment arguments, and invoke then launches the send use case in the injected scope without
 * waiting for it, so initialize must run before invoke.
 */
package io.valt.valtandroid.inventory.presentation.sharing.pending

import android.os.Bundle
import io.valt.valtandroid.inventory.sync.SendSharingInvitationUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PendingShareBehavior(
    private val sendSharingInvitationUseCase: SendSharingInvitationUseCase,
    private val scope: CoroutineScope,
) {

    private lateinit var sharedFolderId: String

    fun initialize(arguments: Bundle?) {
        val arguments =
            requireNotNull(arguments) { throw IllegalStateException("Create Share Sheet must have arguments") }
        // A missing EXTRA_SHARED_FOLDER_ID entry fails fast with IllegalStateException rather than
        // leaving the lateinit field unset.
        sharedFolderId =
            checkNotNull(arguments.getString("EXTRA_SHARED_FOLDER_ID")) {
                "Pending Share Sheet arguments must contain EXTRA_SHARED_FOLDER_ID"
            }
    }

    operator fun invoke() {
        scope.launch {
            sendSharingInvitationUseCase(sharedFolderId)
        }
    }
}
