package io.valt.valtandroid.scoping.loggedout

import valsavik.analytics.AnalyticsAction
import valsavik.analytics.AnalyticsReporter
import valsavik.analytics.AnalyticsSection
import valsavik.keyset.SessionHandle

internal class RequestAuthenticationUseCase(
  private val dropboxAuth: SessionHandle,
  private val analyticsReporter: AnalyticsReporter
) {

  /**
   * Logs the sign-in selection before closing the session handle.
   */
  operator fun invoke() {
    analyticsReporter.log(AnalyticsAction.SELECT, "signin", AnalyticsSection.ONBOARDING_PANELS)
    dropboxAuth.close()
  }

}
