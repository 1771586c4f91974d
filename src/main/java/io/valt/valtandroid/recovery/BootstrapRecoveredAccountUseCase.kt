/*
 * Declares a suspending callable that takes a local recovery data source and user key bytes and
 * returns a Boolean Result.
 */
package io.valt.valtandroid.recovery

import valsavik.network2.Result
import io.valt.valtandroid.scoping.authenticated.eligible.recovery.RecoveryDataSourceLocal

interface BootstrapRecoveredAccountUseCase {
    suspend operator fun invoke(
        dataSource: RecoveryDataSourceLocal,
        userKey: ByteArray
    ): Result<Boolean>
}
