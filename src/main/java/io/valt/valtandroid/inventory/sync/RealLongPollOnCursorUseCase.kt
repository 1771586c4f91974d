/*
 * Keeps the local inventory in step with the server by long-polling the folder cursor in a loop
 * for as long as the calling coroutine is active. Each pass asks filesApi to wait for changes
 * after dataSource.cursor, then runs refreshInventoryUseCase and sleeps for the backoff the server
 * returned. Any failure, or a missing cursor, instead sleeps for an exponential delay driven by
 * retryAttempts. That counter is shared across passes and reset only when a long poll succeeds.
 */
package io.valt.valtandroid.inventory.sync

import timber.log.Timber
import valsavik.network2.Result
import sharing.remote.RemoteFilesApi
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.requiresInventory
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext
import kotlin.math.min
import kotlin.math.pow

class RealLongPollOnCursorUseCase(
    private val dataSource: InventoryDataSourceLocal,
    private val refreshInventoryUseCase: RefreshInventoryUseCase,
    private val filesApi: RemoteFilesApi,
) : LongPollOnCursorUseCase {

    private var retryAttempts = 0

    /**
     * Delay is 1000ms times 2^retryAttempts, capped at 300000ms, and the count is raised only
     * afterwards: attempts 0, 1 and 2 give 1000, 2000 and 4000ms, while attempt 9 would give
     * 512000ms and is capped to 300000.
     */
    private fun exponentialBackoff(): Long {
        val exponentialBackoffDuration =
            min((2.0.pow(retryAttempts) * EXPONENTIAL_BACKOFF_INITIAL_DURATION_MS).toLong(), EXPONENTIAL_BACKOFF_MAXIMUM_DURATION_MS)
        retryAttempts += 1

        Timber.i("Request failed, try again in ${exponentialBackoffDuration}ms")

        return exponentialBackoffDuration
    }

    override suspend operator fun invoke() {
        while (coroutineContext.isActive) {
            // Without an inventory scope the pass is skipped and the check repeats on the next
            // loop iteration, with no delay in between.
            if (requiresInventory() == null) {
                Timber.i("Waiting for inventory scope")
                continue
            }

            Timber.i("Listening for folder longpoll")

            val delayValue = longPollWithCursor()

            // A null from longPollWithCursor means cancellation was seen after the request, so no
            // sleep follows.
            if (coroutineContext.isActive && delayValue != null) delay(delayValue)
        }
    }

    internal suspend fun longPollWithCursor(): Long? {
        // A missing cursor skips the network call entirely and still advances the backoff counter.
        if (dataSource.cursor == null) {
            Timber.e("Cursor is null")
            return exponentialBackoff()
        }

        val longPollResult = filesApi.listFolderLongpoll(
            dataSource.authToken,
            dataSource.passwordsPathRoot,
            checkNotNull(dataSource.cursor),
        )

        if (!coroutineContext.isActive) return null

        when (longPollResult) {
            is Result.Failure -> {
                return exponentialBackoff()
            }

            is Result.Success -> {
                // We retry with exponential backoff if the request fails, once it successfully
                // completes we reset that count to 0
                retryAttempts = 0

                Timber.i("Received successful longpoll response")

                val longpollSuccess = longPollResult.value

                // Because the counter was just reset, a refresh failure here always waits the
                // initial 1000ms before the next poll.
                return when (refreshInventoryUseCase()) {
                    is Result.Failure -> {
                        exponentialBackoff()
                    }

                    is Result.Success -> {
                        Timber.i("Completed processing longpoll changes, backoff by ${longpollSuccess.backoff}")
                        longpollSuccess.backoff
                    }
                }
            }
        }
    }

    private companion object {
        const val EXPONENTIAL_BACKOFF_INITIAL_DURATION_MS = 1000L
        const val EXPONENTIAL_BACKOFF_MAXIMUM_DURATION_MS = 300_000L
    }
}
