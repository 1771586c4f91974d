/*
 * Fetches the remote password folder listing and applies it locally. invoke lists the folders and
 * passes the result to handleChangesFrom, then pages through listFolderContinue until hasMore is
 * false. handleChangesFrom hands entry paths to the file updater and, when sharing applies,
 * verified devices to the shared folder updater, then stores the cursor so the next continue call
 * resumes after this batch. processNextBatch reports a failed continue call to invoke through the
 * continueFailure field.
 */
package io.valt.valtandroid.inventory.sync

import sharing.remote.RemoteFilesApi
import valsavik.logging.Logger
import valsavik.network2.Result
import valsavik.sharing.FolderSharingResult
import valsavik.sharing.KeyVerificationResult
import valsavik.inventory.sync.FileUpdater
import valsavik.inventory.sync.SharedFolderUpdater
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.features.LoggedInFeatureGatesRepo
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

class RefreshInventoryUseCase(
    private val dataSource: InventoryDataSourceLocal,
    private val loggedInFeatureGatesRepo: LoggedInFeatureGatesRepo,
    private val fileUpdater: FileUpdater,
    private val sharedFolderUpdater: SharedFolderUpdater,
    private val filesApi: RemoteFilesApi,
) {
    /**
     * Set by processNextBatch on a failed continue call, because its Boolean return can only say
     * whether more pages remain; invoke clears it before each call and returns it if set.
     */
    private var continueFailure: Result<Unit>? = null
    private suspend fun handleChangesFrom(changesResult: FolderSharingResult) {
        // Entries with a null path are dropped.
        val entries = changesResult.result.entries.mapNotNull { it.path }
        fileUpdater.processUpdatesFor(entries)
        Logger.info("Sharing status: " + changesResult.sharingStatus.tag)
        if (changesResult.hasSharedFolderUpdates()) {
            this.sharedFolderUpdater.processUpdatesFor(changesResult.sharingStatus.verifiedDevices)
        }
        // The cursor is stored only after both updaters return, so if one throws, this batch's
        // cursor is not saved.
        dataSource.updateCursor(changesResult.result.cursor)
    }

    // Shared folders are only processed when sharing is enabled and the sharing status call succeeded.
    private fun FolderSharingResult.hasSharedFolderUpdates(): Boolean =
        loggedInFeatureGatesRepo.isSharingEnabled && sharingStatus.tag == KeyVerificationResult.Tag.SUCCESS

    private suspend fun processNextBatch(): Boolean {
        val authToken = dataSource.authToken
        val passwordsPathRoot = dataSource.passwordsPathRoot
        // Throws IllegalStateException if no cursor is stored; invoke calls this only after
        // handleChangesFrom has passed a cursor to updateCursor.
        val cursor = checkNotNull(dataSource.cursor)

        return when (val result = filesApi.listFolderContinue(authToken, passwordsPathRoot, cursor)) {
            is Result.Success -> {
                val changesResult = result.value
                handleChangesFrom(changesResult = changesResult)
                // Tells invoke whether to fetch another batch.
                changesResult.result.hasMore
            }

            is Result.Failure -> {
                continueFailure = result
                false
            }
        }
    }

    suspend operator fun invoke(): Result<Unit> {
        val authToken = dataSource.authToken
        val passwordsPathRoot = dataSource.passwordsPathRoot

        return when (val result = filesApi.listFolders(authToken, passwordsPathRoot)) {
            is Result.Success -> {
                val changesResult = result.value

                handleChangesFrom(changesResult = changesResult)

                var hasMore = changesResult.result.hasMore

                while (hasMore) {
                    // Cancellation is checked between batches and reported as a Failure instead of
                    // being thrown.
                    if (!coroutineContext.isActive) {
                        return Result.Failure(IllegalStateException("Coroutine is no longer active"))
                    }

                    // The field outlives a call, so a failure left by an earlier invoke on this
                    // instance must not be returned again.
                    continueFailure = null
                    hasMore = processNextBatch()
                    // Example: if the second continue call fails, processNextBatch returns false
                    // and this returns that failure instead of Success.
                    continueFailure?.let { return it }
                }

                Result.Success(Unit)
            }

            is Result.Failure -> result
        }
    }
}
