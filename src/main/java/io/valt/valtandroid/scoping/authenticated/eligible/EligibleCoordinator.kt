/*
 * Abstract coordinator for the eligible-account scope over its local data source; subclasses
 * supply the logout and learn-more navigation.
 */
package io.valt.valtandroid.scoping.authenticated.eligible

import io.valt.valtandroid.data.authenticated.eligible.EligibleAccountDataSourceLocal
import io.valt.valtandroid.scoping.Coordinator
import java.util.UUID

abstract class EligibleCoordinator(
    dataSource: EligibleAccountDataSourceLocal,
) : Coordinator<EligibleAccountDataSourceLocal>(dataSource) {
    abstract fun logOut()
    abstract fun showLearnMore()

    /**
     * Enrollment outcome carrying the active keyset UUID; EnrollDeviceUseCase picks the subclass
     * from the enrollment status kind.
     */
    sealed class EnrolledTransition(
        private val keysetIdentifier: UUID,
    ) {
        data class InitialDeviceEnrolled(
            public val keysetIdentifier: UUID,
        ) : EnrolledTransition(keysetIdentifier)

        data class AdditionalDeviceEnrolled(
            public val keysetIdentifier: UUID,
        ) : EnrolledTransition(keysetIdentifier)
    }
}
