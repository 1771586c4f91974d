/*
 * Merged variant of EligibleDependencies whose factory keeps the same create contract.
 */
package io.valt.valtandroid.scoping.authenticated.eligible

interface MergedEligibleDependencies : EligibleDependencies {
    interface Factory : EligibleDependencies.Factory
}
