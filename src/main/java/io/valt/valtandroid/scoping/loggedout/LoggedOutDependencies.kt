/*
 * Supplies the logged-out coordinator, built by a factory that receives the callback told about
 * successful authentication.
 */
package io.valt.valtandroid.scoping.loggedout

import valsavik.auth.AuthenticationCallback
import io.valt.valtandroid.scoping.CoordinatorProvider

internal interface LoggedOutDependencies : CoordinatorProvider<LoggedOutCoordinator> {

  fun interface Factory {

    fun create(callback: AuthenticationCallback): LoggedOutDependencies
  }

}
