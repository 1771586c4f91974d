package io.valt.valtandroid.notifications

import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import timber.log.Timber
import valsavik.bluenote.MessageType
import valsavik.ib.s
import valsavik.kf.o
import valsavik.lf.e
import valsavik.lf.g
import io.valt.valtandroid.models.data.bluenote.BasePayload
import io.valt.valtandroid.models.data.bluenote.EnrollDevicePayload
import io.valt.valtandroid.models.data.bluenote.EnrollmentDeniedPayload
import io.valt.valtandroid.models.data.bluenote.TransmitKeysPayload

/**
 * Keeps the latest payload of each kind per channel, parsed with the given Moshi instance, and
 * exposes each as a flow.
 */
class RealNotificationsDataSourceLocal(private val moshi: s) : NotificationsDataSourceLocal {

    override var registrationId: String? = null

    private val approvedChannel = o<TransmitKeysPayload>()
    private val deniedChannel = o<EnrollmentDeniedPayload>()
    private val enrollDeviceChannel = o<EnrollDevicePayload>()

    override val enrollDeviceFlow: e<EnrollDevicePayload>
        get() = g.a(enrollDeviceChannel)

    override val enrollmentApprovedFlow: e<TransmitKeysPayload>
        get() = g.m(g.a(approvedChannel))

    override val enrollmentDeniedFlow: e<EnrollmentDeniedPayload>
        get() = g.m(g.a(deniedChannel))

    override suspend fun hasActiveEnrollDevicePayload(): Boolean {
        // True while an enroll-device payload is held, that is, until it is marked processed.
        return enrollDeviceChannel.e() != null
    }

    override fun markProcessed(transmitKeysPayload: TransmitKeysPayload) {
        // Clearing the held value stops later collectors from seeing an already handled approval.
        approvedChannel.p(null)
    }

    override fun onMessageReceived(intent: Intent?) {
        if (intent?.hasExtra("EXTRA_ENROLL_DEVICE_PAYLOAD") == true) {
            // Only intents that carry the enroll extra are used; a null intent or a missing extra
            // leaves the channel as it was.
            enrollDeviceChannel.p(intent.getParcelableExtra("EXTRA_ENROLL_DEVICE_PAYLOAD"))
        }
    }

    override fun markProcessed(enrollmentDeniedPayload: EnrollmentDeniedPayload) {
        deniedChannel.p(null)
    }

    override fun markProcessed(enrollDevicePayload: EnrollDevicePayload) {
        enrollDeviceChannel.p(null)
    }

    // Routes the JSON payload to the channel that matches its message type.
    override fun onMessageReceived(message: RemoteMessage) {
        // Messages without this data key are ignored.
        val messageData =  message.data["passwords_payload"] ?: return

        // The type is read from the shared base fields first, so the full payload is parsed only
        // once as the matching class.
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
        return moshi.c(BasePayload::class.java).b(json)?.messageType
    }

    private inline fun <reified P : Any> offer(channel: o<P>, json: String) {
        // A payload that fails to parse is logged and dropped, leaving the channel's current value
        // unchanged.
        channel.p(parseAs<P>(json) ?: return)
    }

    private inline fun <reified P : Any> parseAs(json: String): P? {
        val payload = moshi.c(P::class.java).b(json)
        if (payload == null)
            Timber.e(Exception("Unable to deserialize payload"))
        return payload
    }
}
