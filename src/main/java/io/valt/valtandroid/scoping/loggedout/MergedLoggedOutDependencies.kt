/*
 * Extends the logged-out dependencies and their factory without adding members.
 */
package io.valt.valtandroid.scoping.loggedout

internal interface MergedLoggedOutDependencies : LoggedOutDependencies {

  fun interface Factory : LoggedOutDependencies.Factory

}
