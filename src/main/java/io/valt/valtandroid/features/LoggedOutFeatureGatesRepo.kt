package io.valt.valtandroid.features

/**
 * A repository for loading feature gates in the logged out state
 */
interface LoggedOutFeatureGatesRepo {
    val isOneTimePasswordEnabled: Boolean
    var isMaterialDesignEnabled: Boolean
    /**
     * Call once the session state is known; the logged-out implementation returns before the
     * refresh finishes.
     */
    suspend fun loadFeatureGates()
}
