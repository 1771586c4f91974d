/*
 * Declares the local store for enrollment notifications. Two onMessageReceived overloads take
 * incoming messages, and three nullable flows expose request, approval and denial payloads. Each
 * payload type has its own markProcessed overload, so collectors can acknowledge what they
 * handled.
 */
package io.valt.valtandroid.notifications

import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import io.valt.valtandroid.models.data.bluenote.EnrollDevicePayload
import io.valt.valtandroid.models.data.bluenote.EnrollmentDeniedPayload
import io.valt.valtandroid.models.data.bluenote.TransmitKeysPayload
import kotlinx.coroutines.flow.Flow

interface NotificationsDataSourceLocal {
    val enrollDeviceFlow: Flow<EnrollDevicePayload?>
    val enrollmentApprovedFlow: Flow<TransmitKeysPayload?>
    val enrollmentDeniedFlow: Flow<EnrollmentDeniedPayload?>
    /**
     * Mutable and nullable, so it may hold no registration value yet.
     */
    var registrationId: String?

    fun onMessageReceived(intent: Intent)
    fun onMessageReceived(remoteMessage: RemoteMessage)

    suspend fun hasActiveEnrollDevicePayload(): Boolean
    fun markProcessed(enrollDevicePayload: EnrollDevicePayload)
    fun markProcessed(transmitKeysPayload: TransmitKeysPayload)
    fun markProcessed(enrollmentDeniedPayload: EnrollmentDeniedPayload)

}
