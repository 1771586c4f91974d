/*
 * Marker interfaces that extend the setup dependencies and their factory without adding members.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup

interface MergedSetupDependencies : SetupDependencies {

    interface Factory : SetupDependencies.Factory
}
