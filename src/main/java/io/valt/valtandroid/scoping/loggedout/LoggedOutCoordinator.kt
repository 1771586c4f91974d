/*
 * Defines the logged-out coordinator's states and the rule for which state may follow which.
 * Subclasses carry out each step in transitionTo.
 */
package io.valt.valtandroid.scoping.loggedout

import io.valt.valtandroid.scoping.Coordinator

internal abstract class LoggedOutCoordinator(dataSource: LoggedOutDataSourceLocal) :
  Coordinator<LoggedOutDataSourceLocal>(dataSource) {
  enum class State(private val validPreviousState: State? = null) {
    LoggedOut,
    RequestAuthentication(State.LoggedOut),
    VerifyAuthentication(State.RequestAuthentication),
    ResetAccountAcknowledged;

    /**
     * A state with no required predecessor, such as LoggedOut or ResetAccountAcknowledged, can be
     * entered from any state.
     */
    fun canTransitionFrom(currentState: State) : Boolean {
      return validPreviousState == null || validPreviousState === currentState
    }
  }

  abstract suspend fun transitionTo(state: State)
}
