/*
 * Drives the logged-out flow. launch picks the first screen from the root coordinator's reset
 * flag. transitionTo moves through the states in their allowed order and runs the matching use
 * case or acknowledgement. A step that throws is logged, shown to the user, and ends the
 * coordinator through destroy().
 */
package io.valt.valtandroid.scoping.loggedout

import valsavik.auth.AuthenticationCallback
import app.di.rootProvider
import valsavik.di.ViewHost
import valsavik.logging.Logger
import io.valt.valtandroid.authentication.resetAccount.ResetAccountSuccessScreen
import io.valt.valtandroid.data.DeviceInfoDataSourceLocal
import io.valt.valtandroid.launch.onboarding.OnboardingEntryScreen

internal class RealLoggedOutCoordinator(
  private val viewHost: ViewHost,
  dataSource: DeviceInfoDataSourceLocal,
  private val requestAuthentication: RequestAuthenticationUseCase,
  private val verifyAuthentication: VerifyAuthenticationUseCase,
  private val callback: AuthenticationCallback
) : LoggedOutCoordinator(LoggedOutDataSourceLocal(dataSource)) {

  private var currentState = State.LoggedOut

  override fun initialize() {
    // Resets the coordinator to LoggedOut through the same path used on destroy.
    this.onDestroy()
  }

  override fun launch() {
    currentState = State.LoggedOut
    val currentCountry = rootProvider
      .coordinator()
      .accountWasReset
    // When true, the account was just reset, so the success screen is shown instead of onboarding.
    if (currentCountry) {
      Logger.info("Launching Reset Account Success screen")
      viewHost.transitionTo { ResetAccountSuccessScreen() }
    } else {
      Logger.info("Launching Onboarding screen")
      viewHost.transitionTo { OnboardingEntryScreen() }
    }
  }

  override fun onDestroy() {
    currentState = State.LoggedOut
  }

  override suspend fun transitionTo(state: State) {
    // From LoggedOut, a request for VerifyAuthentication is refused because that state requires
    // RequestAuthentication first, and the call returns without doing anything.
    if (!state.canTransitionFrom(currentState)) {
      return
    }
    try {
      // The state is set before the step runs, so a step that throws leaves the new state in
      // place.
      currentState = state
      when (state) {
        State.LoggedOut -> {
        }

        State.RequestAuthentication -> requestAuthentication.invoke()
        State.VerifyAuthentication -> verifyAuthentication.invoke(callback)
        State.ResetAccountAcknowledged -> rootProvider
          .coordinator()
          .accountResetAcknowledged()
      }
    } catch (e: Throwable) {
      Logger.error(e)
      viewHost.showErrorMessage(e)
      destroy()
    }
  }

}
