package io.valt.valtandroid.features

/**
 * Local cache of feature gates
 * This interface is implemented by RealFeatureGatesDataSourceLocal
 */
interface FeatureGatesDataSourceLocal {
    val isOneTimePasswordEnabled: Boolean
    /**
     * Shared with LoggedOutFeatureGatesRepo, whose implementation forwards reads and writes here.
     */
    var isMaterialDesignEnabled: Boolean
}
