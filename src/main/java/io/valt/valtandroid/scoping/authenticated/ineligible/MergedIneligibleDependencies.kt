/*
 * Extends the ineligible scope and its factory, adding no members.
 */
package io.valt.valtandroid.scoping.authenticated.ineligible

interface MergedIneligibleDependencies : IneligibleDependencies {
    interface Factory : IneligibleDependencies.Factory
}
