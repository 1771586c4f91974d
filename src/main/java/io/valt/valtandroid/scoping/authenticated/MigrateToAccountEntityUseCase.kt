/*
 * Contract for a suspending migration of account details kept in preferences.
 */
package io.valt.valtandroid.scoping.authenticated

/**
 * Moves the account details that older versions kept in preferences into the account row.
 */
interface MigrateToAccountEntityUseCase {
    suspend operator fun invoke()
}
