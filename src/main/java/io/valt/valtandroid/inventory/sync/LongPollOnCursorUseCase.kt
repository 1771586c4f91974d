/*
 * Contract for a suspending, argument-less sync task invoked as a function.
 */
package io.valt.valtandroid.inventory.sync

interface LongPollOnCursorUseCase {
    suspend operator fun invoke()
}
