package io.valt.valtandroid.notifications

import android.content.Context
import android.util.Base64
import valsavik.analytics.ActionSurface as AnalyticsCategory
import valsavik.analytics.AnalyticsReporter
import valsavik.analytics.EventAction as AnalyticsResult
import app.crypto2.CryptoService
import valsavik.logging.Logger
import valsavik.network2.Result
import valsavik.di.ViewHost
import io.valt.valtandroid.encryption.EncryptedBundle
import io.valt.valtandroid.encryption.PublicKey
import io.valt.valtandroid.models.data.bluenote.TransmitKeysPayload
import io.valt.valtandroid.recovery.VerifyEnrolledDeviceUseCase
import io.valt.valtandroid.scoping.authenticated.eligible.recovery.requiresAccountRecovery
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch

/**
 * This class will monitor the source of notifications to handle enrollment events to tell users that they can enroll their devices.
 */

class MonitorEnrollmentNotificationsBehavior(
    internal val context: Context,
    internal val viewHost: ViewHost,
    internal val deviceEnrolledVerifier: VerifyEnrolledDeviceUseCase,
    internal val notificationsDataSource: NotificationsDataSourceLocal,
    private val bootstrapRecoveredAccount: io.valt.valtandroid.recovery.BootstrapRecoveredAccountUseCase,
    private val cryptographyGenerator: CryptoService,
    private val analyticsReporter: AnalyticsReporter,
    private val dispatcher: CoroutineDispatcher,
    private val verifyEnrolledDeviceUseCase: VerifyEnrolledDeviceUseCase,
) {

    /**
     * Carries the base64 ciphertext and nonce of the user key bundle over to the crypto bundle.
     */
    private fun TransmitKeysPayload.extractEncryptedBundle(): EncryptedBundle {
        return EncryptedBundle(
            encryptedUserKeyBundle.encryptedData,
            encryptedUserKeyBundle.nonce
        )
    }

    /**
     * The source device's public key arrives as base64 without line breaks; NO_WRAP decodes it as
     * a single line.
     */
    private fun TransmitKeysPayload.extractPublicKey(): PublicKey {
        return PublicKey(
            Base64.decode(
                sourceDevicePublicKey,
                Base64.NO_WRAP
            )
        )
    }

    /**
     * Handles the [TransmitKeysPayload] received once the enrollment was approved.
     * The payload carries the encrypted user key, which is decrypted with the device secret key
     * and used to bootstrap the recovered account.
     */
    internal suspend fun recoverAccount(transmitKeysPayload: TransmitKeysPayload) {
        // Nothing to recover if this device is already enrolled
        if (verifyEnrolledDeviceUseCase.invoke()) return
        // Recovery proceeds only when the account is in the recovery-required state; otherwise the
        // payload is dropped silently.
        val authenticatedDataSourceLocal =
            requiresAccountRecovery()?.dataSource() ?: return

        // Any exception from decryption or bootstrapping is logged rather than thrown, so one bad
        // payload does not cancel the collecting coroutine.
        runCatching {
            Logger.info("Device approved: Storing userKey")

            // The success event is logged before decryption, so it is recorded even if decryption
            // or bootstrapping later fails.
            analyticsReporter.log(
                AnalyticsResult.SUCCEED,
                "device_enrolled",
                AnalyticsCategory.ONBOARDING
            )

            //decrypt the user key
            val userKey = cryptographyGenerator.decryptBox(
                authenticatedDataSourceLocal.deviceSecretKey,
                transmitKeysPayload.extractPublicKey().keyData,
                transmitKeysPayload.extractEncryptedBundle()
            )

            // A Failure result is shown to the user; a thrown exception only reaches the log.
            val result = bootstrapRecoveredAccount(authenticatedDataSourceLocal, userKey)
            if (result is Result.Failure) {
                viewHost.showErrorMessage(result.reason)
            }
        }.onFailure {
            Logger.error(it)
        }
    }

    suspend fun startMonitoringNotifications() {
        // The caller's context is combined with the dispatcher, so collection runs on the
        // dispatcher and keeps the caller's other context elements.
        val context = currentCoroutineContext() + dispatcher
        // Each flow is collected in its own GlobalScope coroutine, so collection outlives the
        // caller and is never cancelled here.
        GlobalScope.launch(context) {
            notificationsDataSource.enrollDeviceFlow.collect(EnrollDeviceCollector(this@MonitorEnrollmentNotificationsBehavior))
        }
        GlobalScope.launch(context) {
            notificationsDataSource.enrollmentApprovedFlow.collect(TransmitKeysCollector(this@MonitorEnrollmentNotificationsBehavior))
        }
        GlobalScope.launch(context) {
            notificationsDataSource.enrollmentDeniedFlow.collect(EnrollmentDeniedCollector(this@MonitorEnrollmentNotificationsBehavior))
        }
        // Logged once the three collectors are launched, which may be before they have received
        // anything.
        Logger.info("Successfully monitoring notifications")
    }
}
