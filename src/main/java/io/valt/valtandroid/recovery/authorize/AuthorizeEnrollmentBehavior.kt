/*
 * Handles the user's answer to a pending device enrollment request taken from the notification
 * flow. invoke shows progress, takes the first pending payload and marks it processed. It then
 * logs the decision and sends an access policy, both on the IO dispatcher. It opens the connected
 * screen only on approval. transferKeys builds that policy: a grant carries key material encrypted
 * for the requesting device's public key, and a denial sends the fixed deny policy.
 */
package io.valt.valtandroid.recovery.authorize

import android.util.Base64
import enroll.setSourceDeviceName
import valsavik.analytics.ActionSurface as AnalyticsCategory
import valsavik.analytics.EventAction as AnalyticsEvent
import valsavik.analytics.AnalyticsReporter
import app.crypto2.CryptoService
import valsavik.di.ViewHost
import valsavik.enrollment.EnrollAction
import valsavik.enrolldevice.EnrollDeviceDataSourceRemote
import valsavik.sharing.AccessPolicy
import valsavik.sharing.AccessPolicy.AccessKind
import valsavik.sharing.EncryptedKeyBundles
import valsavik.sharing.EncryptedPayload
import io.valt.valtandroid.data.authenticated.eligible.enrolled.DeviceEnrolledDataSourceLocal
import io.valt.valtandroid.encryption.PublicKey
import io.valt.valtandroid.models.data.bluenote.EnrollDevicePayload
import io.valt.valtandroid.notifications.NotificationsDataSourceLocal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

class AuthorizeEnrollmentBehavior(
    private val viewHost: ViewHost,
    private val dataSource: DeviceEnrolledDataSourceLocal,
    private val notificationsDataSource: NotificationsDataSourceLocal,
    private val remoteSource: EnrollDeviceDataSourceRemote,
    private val cryptographyGenerator: CryptoService,
    val analyticsReporter: AnalyticsReporter,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Takes only the first emitted value, so each caller sees the payload current at call time;
     * null if the flow completes empty.
     */
    private suspend fun enrollDevicePayload(): EnrollDevicePayload? =
        notificationsDataSource.enrollDeviceFlow.firstOrNull()

    suspend fun getEnrollAction(): EnrollAction? = enrollDevicePayload()?.enrollAction

    suspend fun getSourceDeviceName(): String? = enrollDevicePayload()?.sourceDeviceName

    suspend operator fun invoke(enrollmentState: AccessKind) {
        viewHost.showProgress()

        // With no pending payload this returns early, and the progress indicator stays shown.
        val notification = enrollDevicePayload() ?: return
        // Marked before keys are sent, so the payload stays marked even if transferKeys throws.
        notificationsDataSource.markProcessed(notification)

        // Any state other than GRANT is treated as a denial, here and in transferKeys.
        val isApproved = enrollmentState == AccessKind.GRANT

        withContext(ioDispatcher) {
            analyticsReporter.log(
                eventAction = AnalyticsEvent.SELECT,
                eventObject = if (isApproved) "approve_request" else "deny_request",
                actionSurface = AnalyticsCategory.INVENTORY,
            )
            transferKeys(notification, enrollmentState)
        }

        // A denial ends here with no navigation.
        if (!isApproved) return

        viewHost.transitionTo {
            EnrollDeviceConnectedScreen().also {
                it.setSourceDeviceName(notification.sourceDeviceName)
            }
        }
    }

    suspend fun transferKeys(enrollNotification: EnrollDevicePayload, state: AccessKind) {
        val account = dataSource.userKey
        // The key arrives as unwrapped Base64, matching the NO_WRAP decode flag.
        val publicKey = PublicKey(Base64.decode(enrollNotification.devicePublicKey, Base64.NO_WRAP))
        val secretKeyBundle = cryptographyGenerator.encryptBox(
            dataSource.deviceSecretKey, publicKey, account
        )
        // Only the user key bundle is sent; the account key bundle stays empty.
        val accessPolicy = if (state == AccessKind.GRANT) {
            AccessPolicy.grant(
                EncryptedKeyBundles(
                    EncryptedPayload(secretKeyBundle.base64EncryptedData, secretKeyBundle.base64Nonce),
                    EncryptedPayload("", ""),
                )
            )
        } else AccessPolicy.DENY
        // Runs for both grant and deny, passing the auth token, the source device id and the
        // original enroll action with the policy.
        remoteSource.transmitKeys(dataSource.authToken, enrollNotification.sourceDeviceId, accessPolicy, enrollNotification.enrollAction)
    }
}
