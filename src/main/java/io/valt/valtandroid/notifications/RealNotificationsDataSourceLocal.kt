/*
 * Keeps the latest enrollment push payload of each kind in its own state holder and exposes each
 * holder as a flow. Firebase messages are read from their passwords_payload entry. Each is parsed
 * once to find its type and again into the matching payload, which is then stored. Enroll-device
 * payloads can also arrive as Intent extras. Consumers act on a value and then call the matching
 * markProcessed, which resets that holder to null.
 */
package io.valt.valtandroid.notifications

import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import timber.log.Timber
import valsavik.bluenote.MessageType
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import io.valt.valtandroid.models.data.bluenote.BasePayload
import io.valt.valtandroid.models.data.bluenote.EnrollDevicePayload
import io.valt.valtandroid.models.data.bluenote.EnrollmentDeniedPayload
import io.valt.valtandroid.models.data.bluenote.TransmitKeysPayload

class RealNotificationsDataSourceLocal(private val moshi: Moshi) : NotificationsDataSourceLocal {

    override var registrationId: String? = null

    /**
     * Each holder keeps only its latest value, and a StateFlow skips an emission equal to its
     * current value, so a repeated identical payload does not reach collectors again.
     */
    private val approvedChannel = MutableStateFlow<TransmitKeysPayload?>(null)
    private val deniedChannel = MutableStateFlow<EnrollmentDeniedPayload?>(null)
    private val enrollDeviceChannel = MutableStateFlow<EnrollDevicePayload?>(null)

    /**
     * Unlike the other two flows this one is not filtered, so collectors also see null after
     * markProcessed.
     */
    override val enrollDeviceFlow: Flow<EnrollDevicePayload?>
        get() = enrollDeviceChannel

    override val enrollmentApprovedFlow: Flow<TransmitKeysPayload>
        get() = approvedChannel.filterNotNull()

    override val enrollmentDeniedFlow: Flow<EnrollmentDeniedPayload>
        get() = deniedChannel.filterNotNull()

    override suspend fun hasActiveEnrollDevicePayload(): Boolean {
        return enrollDeviceChannel.value != null
    }

    override fun markProcessed(transmitKeysPayload: TransmitKeysPayload) {
        // The stored approval is discarded whatever payload is passed, so enrollmentApprovedFlow
        // emits nothing until a new TRANSMIT_KEYS message arrives.
        approvedChannel.tryEmit(null)
    }

    override fun onMessageReceived(intent: Intent) {
        if (intent?.hasExtra("EXTRA_ENROLL_DEVICE_PAYLOAD") == true) {
            enrollDeviceChannel.tryEmit(intent.getParcelableExtra("EXTRA_ENROLL_DEVICE_PAYLOAD"))
        }
    }

    override fun markProcessed(enrollmentDeniedPayload: EnrollmentDeniedPayload) {
        deniedChannel.tryEmit(null)
    }

    override fun markProcessed(enrollDevicePayload: EnrollDevicePayload) {
        enrollDeviceChannel.tryEmit(null)
    }

    // Routes the JSON payload to the channel that matches its message type.
    override fun onMessageReceived(message: RemoteMessage) {
        // Messages without a passwords_payload entry are ignored silently.
        val messageData =  message.data["passwords_payload"] ?: return

        // A null type from an unreadable payload falls through to the else branch and is only
        // logged.
        val messageType = extractType(messageData)

        Timber.i("Received message type: $messageType")

        when (messageType) {

            MessageType.TRANSMIT_KEYS -> offer(approvedChannel, messageData)
            MessageType.ENROLLMENT_DENIED -> offer(deniedChannel, messageData)
            MessageType.ENROLL_DEVICE -> offer(enrollDeviceChannel, messageData)
            else -> Timber.i("Notification received with messageType $messageType, was not handled")

        }
    }

    private fun extractType(json: String): MessageType? {
        return try {
            // Only the type field is needed here; the full concrete parse happens later in
            // parseAs.
            moshi.adapter(BasePayload::class.java).fromJson(json)?.messageType
        } catch (e: IOException) {
            Timber.e(e, "Unable to read message type")
            null
        } catch (e: JsonDataException) {
            Timber.e(e, "Unable to read message type")
            null
        }
    }

    private inline fun <reified P : Any> offer(channel: MutableStateFlow<P?>, json: String) {
        // Because offer is inline, this return leaves offer itself, so a payload that fails to
        // parse keeps the holder's previous value.
        channel.tryEmit(parseAs<P>(json) ?: return)
    }

    private inline fun <reified P : Any> parseAs(json: String): P? {
        val payload = try {
            moshi.adapter(P::class.java).fromJson(json)
        } catch (e: IOException) {
            null
        } catch (e: JsonDataException) {
            null
        }
        if (payload == null)
            Timber.e(Exception("Unable to deserialize payload"))
        return payload
    }
}
