package io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory

import valsavik.logging.Logger
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first

class ProtectDataBehavior(private val autoLockDataSource: AutoLockDataSourceLocal) {

    /**
     * Runs the block exactly once, deferring it until data is unlocked if authorization is
     * required.
     */
    suspend operator fun invoke(block: suspend () -> Unit) {
        // If no auth needed, execute immediately
        if (!autoLockDataSource.requiresAuthorization()) {
            block()
            return
        }

        Logger.info("Data is protected, waiting for authorization...")

        // Suspend until protection is disabled, then run the block once
        autoLockDataSource.dataProtectionChanged
            .filterNot { it } // wait for false
            .first {
                // The block runs inside the predicate, and returning true ends collection, so a
                // later unlock cannot run it again.
                block()
                true
            }
    }
}
