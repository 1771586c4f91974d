/*
 * Looks up the setup dependencies. Unlike requiresDeviceEnrolled, any failure in the lookup
 * reaches the caller.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup

import io.valt.valtandroid.scoping.providerFor

fun setupDependencies() = providerFor<SetupDependencies>()
