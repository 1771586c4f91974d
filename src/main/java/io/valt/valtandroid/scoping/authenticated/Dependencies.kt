/*
 * Looks up the signed-in dependencies in one of two ways: one lookup fails when none are bound,
 * the other returns null.
 */
package io.valt.valtandroid.scoping.authenticated

import io.valt.valtandroid.scoping.providerFor

/**
 * Looks up the signed-in account's dependency set through the scoping provider.
 */
fun authenticatedDependencies(): AccountAuthenticatedDependencies =
    providerFor(AccountAuthenticatedDependencies::class)

/**
 * The signed-in account's dependency set, or null while no account is signed in.
 */
fun requiresAuthentication(): AccountAuthenticatedDependencies? = try {
    providerFor<AccountAuthenticatedDependencies>()
} catch (e: Throwable) {
    // Any Throwable from the lookup, not only a missing binding, becomes null.
    null
}
