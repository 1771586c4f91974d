/*
 * Looks up the enrolled-device dependencies, returning null instead of throwing if that lookup
 * fails for any reason.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.enrolled

import io.valt.valtandroid.scoping.providerFor

fun requiresDeviceEnrolled(): DeviceEnrolledDependencies? = try {
    providerFor<DeviceEnrolledDependencies>()
} catch (e: Throwable) {
    null
}
