package io.valt.valtandroid.scoping.authenticated.eligible.recovery

import io.valt.valtandroid.scoping.providerFor

/**
 * The cast is unchecked because providerFor is looked up by class; a wrong registration fails here
 * at the call.
 */
@Suppress("UNCHECKED_CAST")
// Retrieve the dependencies of the recovery scope
fun recoveryDependencies(): RecoveryDependencies =
    providerFor(RecoveryDependencies::class) as RecoveryDependencies

// Returns the recovery dependencies, or null if they cannot be provided
fun requiresAccountRecovery(): RecoveryDependencies? =
    runCatching { recoveryDependencies() }.getOrNull()
