package io.valt.valtandroid.wiring

import app.di.AuthTokenRevoker
import io.reactivex.rxjava3.core.Completable
import io.valt.valtandroid.recovery.VerifyEnrolledDeviceUseCase
import io.valt.valtandroid.scoping.authenticated.RefreshAccountUseCase
import valsavik.analytics.DevEventSender
import valsavik.analytics.PredefinedEventLogger
import valsavik.di.ResetAccountDataSource
import valsavik.featuregate2.Account2
import valsavik.gating.FeatureGateBase
import valsavik.gating.FeatureState
import valsavik.gating.FeatureVariant
import valsavik.gating.NoAuthFeatureGate
import valsavik.logging.Logger
import valsavik.sharing.ClientLogEvent

/**
 * Bound by [DaggerMergedTopComponent] where the real class is not in the build yet: the server
 * client (`RealNetworkClient`) behind the analytics senders, account reset, token revocation,
 * account refresh and the enrolled-device check; the UDCL event logger; the no-auth gating
 * interactor. Analytics events are dropped; every other call fails with [IllegalStateException].
 */
object UnbuiltBindings : PredefinedEventLogger, DevEventSender, Account2, ResetAccountDataSource,
    AuthTokenRevoker, RefreshAccountUseCase, VerifyEnrolledDeviceUseCase {

    private fun unbuilt(what: String): Nothing = throw IllegalStateException("$what is not in the build yet")

    override suspend fun log(accountId: String?, analyticsId: String?, eventName: String, eventAction: String,
                             eventObject: String, actionSurface: String?, context: String?) {
        Logger.debug("Analytics event $eventName not sent: no server client in the build yet")
    }

    override suspend fun sendDevEvents(devEvents: List<ClientLogEvent>): Boolean = false

    override val session: Completable get() = Completable.error(IllegalStateException("No-auth gating is not in the build yet"))

    override fun <V> getGate(featureGate: FeatureGateBase<V>): FeatureState<V> where V : Enum<V>, V : FeatureVariant =
        unbuilt("No-auth gating")

    override fun <V> getGateByHolder(featureGate: NoAuthFeatureGate<V>): FeatureState<V> where V : Enum<V>, V : FeatureVariant =
        unbuilt("No-auth gating")

    override suspend fun resetAccount(authToken: String): Boolean = unbuilt("Account reset")

    override suspend fun revokeToken(authToken: String) = unbuilt("Token revocation")

    override suspend fun invoke(authToken: String) = unbuilt("Account refresh")

    override suspend fun invoke(): Boolean = unbuilt("The enrolled-device check")
}
