/*
 * Looks up the logged-out scope's dependency provider by its class.
 */
package io.valt.valtandroid.scoping.loggedout

import io.valt.valtandroid.scoping.providerFor

internal fun loggedOutDependencies(): LoggedOutDependencies =
  providerFor(LoggedOutDependencies::class)
