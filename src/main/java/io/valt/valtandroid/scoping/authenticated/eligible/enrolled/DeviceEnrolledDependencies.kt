/*
 * Contract for the enrolled-device scope. It supplies a DeviceEnrolledCoordinator through
 * CoordinatorProvider and the behavior that authorizes device enrollment, and its nested Factory
 * builds an instance through create.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.enrolled

import io.valt.valtandroid.recovery.authorize.AuthorizeEnrollmentBehavior
import io.valt.valtandroid.scoping.CoordinatorProvider

interface DeviceEnrolledDependencies : CoordinatorProvider<DeviceEnrolledCoordinator> {
    fun authorizeEnrollmentBehavior(): AuthorizeEnrollmentBehavior

    interface Factory {
        fun create(): DeviceEnrolledDependencies
    }
}
