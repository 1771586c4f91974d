package io.valt.valtandroid.scoping.authenticated.ineligible

import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.downgraded.DowngradedAccountDependencies
import io.valt.valtandroid.scoping.providerFor

fun ineligiblePresenter(): IneligibleActions {
    return try {
        // Throwable is caught, so any failure to resolve or build the ineligible coordinator falls
        // through to the downgraded scope.
        providerFor(IneligibleDependencies::class).coordinator()
    } catch (e: Throwable) {
        // fall back to the downgraded account scope when no ineligible scope is available
        providerFor(DowngradedAccountDependencies::class).coordinator()
    }
}
