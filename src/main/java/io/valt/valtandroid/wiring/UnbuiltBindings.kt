package io.valt.valtandroid.wiring

import io.reactivex.rxjava3.core.Completable
import io.valt.valtandroid.data.authenticated.AuthenticatedDataSourceLocal
import io.valt.valtandroid.features.LoggedInFeatureGatesRepo
import io.valt.valtandroid.notifications.SubscribeToNotificationsUseCase
import sharing.remote.SharingDataSource
import valsavik.analytics.PasswordStrengthStats
import valsavik.analytics.SessionUploader
import valsavik.crashreporting.CrashReporterManager
import valsavik.members.Member
import valsavik.members.RequestParams
import valsavik.network2.Result
import valsavik.sharing.KeyRequestResult
import valsavik.sharing.SharedFolderKey
import valsavik.sharing.SharedFolderKeys
import java.util.Date
import java.util.UUID
import valsavik.analytics.DevEventSender
import valsavik.analytics.PredefinedEventLogger
import valsavik.featuregate2.Account2
import valsavik.gating.FeatureGateBase
import valsavik.gating.FeatureState
import valsavik.gating.FeatureVariant
import valsavik.gating.NoAuthFeatureGate
import valsavik.logging.Logger
import valsavik.sharing.ClientLogEvent

/**
 * Bound by [DaggerMergedTopComponent] where the real class is not in the build yet: the analytics
 * senders, the UDCL event logger, the no-auth and signed-in gating, the
 * client metrics uploader, the push subscription and the crash reporter. Analytics events, metrics and crash attributes
 * are dropped, the signed-in gates read off; every other call fails with [IllegalStateException].
 */
object UnbuiltBindings : PredefinedEventLogger, DevEventSender, Account2,
    SessionUploader, CrashReporterManager, LoggedInFeatureGatesRepo, SubscribeToNotificationsUseCase {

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

    override suspend fun uploadSession(authToken: String, identifier: UUID) {}
    override suspend fun discardSession(identifier: UUID) {}
    override suspend fun retrySession(authToken: String, identifier: UUID) {}
    override suspend fun finishSession(authToken: String, identifier: UUID) {}
    override suspend fun setForegrounded(isForegrounded: Boolean) {}
    override suspend fun uploadSessionUpTo(authToken: String, identifier: UUID, payloadMaxTimestamp: Date) {}
    override suspend fun deleteSession(authToken: String, identifier: UUID) {}
    override suspend fun reportPasswordStats(authToken: String, stats: PasswordStrengthStats) {}

    override suspend fun invoke(authenticatedDataSourceLocal: AuthenticatedDataSourceLocal): Result<String> =
        Result.Failure(IllegalStateException("The push subscription is not in the build yet"))

    override suspend fun invoke(notificationsToken: String, authenticatedDataSourceLocal: AuthenticatedDataSourceLocal): Result<String> =
        invoke(authenticatedDataSourceLocal)

    override fun initialize() {}
    override fun start() {}
    override fun setRepositoryFeatureGates(repositoryName: String, featureGates: Map<String, String>) {}
    override fun setAttribute(attribute: String, value: String) {}
    override fun setDeviceId(deviceId: String) {}
    override fun setUserIdentifier(identifier: String?) {}

    override val isOneTimePasswordEnabled = false
    override var isMaterialDesignEnabled = false
    override suspend fun loadFeatureGates() {}
    override val isAccountLimitHidden = false
    override val isAutofillV2Enabled = false
    override val isCCPAPreferencesEnabled = false
    override val isSharingEnabled = false
    override val isPasswordsDeprecationStartEnabled = false
    override val isPasswordsReadOnlyEnabled = false
    override val isAutofillDisabled = false

}

/** The sharing server client, not in the build yet: every call fails. */
internal object UnbuiltSharing : SharingDataSource {
    private fun unbuilt(): Result.Failure = Result.Failure(IllegalStateException("The sharing client is not in the build yet"))

    override suspend fun ackKeyTransferred(authToken: String, sharedFolderId: String) = unbuilt()
    override suspend fun removeMembers(authToken: String, sharedFolderId: String, members: List<Member>) = unbuilt()
    override suspend fun createMvp(authToken: String, email: String) = unbuilt()
    override suspend fun listFolderMembers(authToken: String, sharedFolderId: String) = unbuilt()
    override suspend fun requestSharingKeys(authToken: String, requests: List<SharedFolderKey>) = unbuilt()
}
