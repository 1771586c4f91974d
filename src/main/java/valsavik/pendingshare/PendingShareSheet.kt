/*
 * Creates a new PendingShareInfoSheet whose arguments bundle holds only the given folder id, which
 * the fragment library keeps across recreation.
 */
package valsavik.pendingshare

import androidx.core.os.bundleOf
import io.valt.valtandroid.inventory.presentation.sharing.pending.PendingShareInfoSheet

/**
 * The sheet about a share still waiting for its key; PendingShareBehavior reads the folder id back
 * from EXTRA_SHARED_FOLDER_ID.
 */
fun createPendingShareActionSheet(sharedFolderId: String): PendingShareInfoSheet = PendingShareInfoSheet().apply {
    arguments = bundleOf("EXTRA_SHARED_FOLDER_ID" to sharedFolderId)
}
