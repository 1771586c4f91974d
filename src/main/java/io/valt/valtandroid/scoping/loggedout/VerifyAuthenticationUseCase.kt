/*
 * Finishes sign-in by reading the session token, logging analytics, storing the token, refreshing
 * the account, and then notifying the callback. Any throwable along the way is logged, recorded as
 * a diagnostic event, and returned as a Failure. A missing token returns null without calling the
 * callback.
 */
package io.valt.valtandroid.scoping.loggedout

import valsavik.analytics.EventAction
import valsavik.analytics.AnalyticsDomain
import valsavik.analytics.AnalyticsEventType
import valsavik.analytics.AnalyticsReporter
import valsavik.analytics.ActionSurface
import valsavik.analytics.DiagnosticEventLogger
import valsavik.auth.AuthenticationCallback
import valsavik.keyset.SecurePreferences
import valsavik.keyset.SessionHandle
import valsavik.logging.Logger
import valsavik.network2.Result
import valsavik.sharing.DevEventSeverity
import io.valt.valtandroid.scoping.authenticated.RefreshAccountUseCase

internal class VerifyAuthenticationUseCase(
  private val dropboxAuth: SessionHandle,
  private val refreshAccount: RefreshAccountUseCase,
  private val analyticsReporter: AnalyticsReporter,
  private val devAnalytics: DiagnosticEventLogger,
  private val normalPreferences: SecurePreferences
) {

  suspend operator fun invoke(callback: AuthenticationCallback): Result<Unit>? =
    try {
      // Without an access token there is nothing to verify.
      val token = dropboxAuth.getToken() ?: return null
      analyticsReporter.log(EventAction.SELECT, "account", ActionSurface.SIGNIN_STEPS)
      analyticsReporter.log(EventAction.SELECT, "signin", ActionSurface.SIGNIN_STEPS)
      // The token is saved before the refresh, so it stays stored even when the refresh then
      // throws.
      normalPreferences.putString("dbx_passwords_access_token", token)
      refreshAccount(token)
      // The callback runs only after refreshAccount returns without throwing.
      success(callback)
    } catch (e: Throwable) {
      failure(e)
    }

  private fun success(callback: AuthenticationCallback): Result<Unit> {
    callback.authenticated()
    return Result.Success(Unit)
  }

  private suspend fun failure(
    throwable: Throwable
  ): Result<Unit> {
    Logger.error(throwable)
    // Every caught throwable is recorded under the same OAuth-token-not-found event type.
    devAnalytics.logTypedEvent(
      DevEventSeverity.DEV_ERROR,
      AnalyticsEventType.OAuthTokenNotFound,
      AnalyticsDomain.OnboardingEntry
    )
    return Result.Failure(throwable)
  }

}
