package io.valt.valtandroid.scoping.loggedout

import valsavik.analytics.EventAction
import valsavik.analytics.AnalyticsReporter
import valsavik.analytics.ActionSurface
import valsavik.keyset.SessionHandle

internal class RequestAuthenticationUseCase(
  private val dropboxAuth: SessionHandle,
  private val analyticsReporter: AnalyticsReporter
) {

  /**
   * Logs the sign-in selection, then starts the sign-in flow through the session handle.
   */
  operator fun invoke() {
    analyticsReporter.log(EventAction.SELECT, "signin", ActionSurface.ONBOARDING_PANELS)
    dropboxAuth.close()
  }

}
