/*
 * Declares two ways to share the given item ids: with an email address or with account details,
 * each returning Result<Unit>.
 */
package io.valt.valtandroid.inventory.sharing.initiate

import valsavik.account2.AccountEntity as AccountDetails
import valsavik.network2.Result
import java.util.UUID

interface CreateShareUseCase {
    suspend operator fun invoke(email: String, itemIdentifiers: List<UUID>): Result<Unit>

    suspend operator fun invoke(accountEntity: AccountDetails, itemIdentifiers: List<UUID>): Result<Unit>
}
