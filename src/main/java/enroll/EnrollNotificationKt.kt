/*
 * Builds and posts a high-priority notification asking the user to approve an enroll-device or
 * reset-PIN request from another device. showEnrollNotification takes a fresh id from a shared
 * atomic counter and picks the title, body and button texts by the payload's enroll action. It
 * then builds a content intent to MainActivity and three service intents (APPROVE, DENY, DISMISS),
 * all carrying the payload and the id. showNotification assembles these into one
 * NotificationCompat notification and posts it under that id, so each action that reaches the
 * service carries the id of the notification it came from.
 */
package enroll

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import valsavik.enrollment.EnrollAction
import valsavik.resources.DrawableIds
import valsavik.resources.StringIds2

import io.valt.valtandroid.models.data.bluenote.EnrollDevicePayload
import io.valt.valtandroid.recovery.authorize.EnrollDeviceNotificationActionService
import io.valt.valtandroid.shared.exceptions.UnknownEnrollActionException
import io.valt.valtandroid.shared.ui.MainActivity

import java.util.concurrent.atomic.AtomicInteger

/**
 * Shared id source for every enroll notification. Callers use incrementAndGet, so the first id
 * handed out is 2, then 3, and concurrent calls never receive the same value.
 */
internal var notificationIdCounter = AtomicInteger(1)

/**
 * Wraps an intent to EnrollDeviceNotificationActionService whose action is the given verb and
 * whose extras carry the payload and the notification id.
 */
private fun Context.createActionIntent(enrollAction: String, enrollDevicePayload: EnrollDevicePayload, id: Int): PendingIntent {
    val intent = Intent(this, EnrollDeviceNotificationActionService::class.java).apply {
        action = enrollAction
        putExtra("ENROLL_DEVICE_MESSAGE_KEY", enrollDevicePayload)
        putExtra("ENROLL_DEVICE_NOTIFICATION_ID_KEY", id)
    }

    // The notification id as request code keeps each notification's intents apart, and a differing
    // action keeps APPROVE, DENY and DISMISS apart. Intents that differ only in extras match, and
    // FLAG_UPDATE_CURRENT rewrites those extras with the latest payload and id.
    return PendingIntent.getService(
            this,
            id,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
}

/**
 * Posts the notification under the given id. Auto-cancel removes it when its content is tapped,
 * and the delete intent is what is sent when the user clears it.
 */
private fun Context.showNotification(id: Int,
                                     channelId: String,
                                     title: String,
                                     text: String,
                                     icon: Int,
                                     pendingIntent: PendingIntent,
                                     deleteIntent: PendingIntent,
                                     action1: NotificationCompat.Action,
                                     action2: NotificationCompat.Action) {
    NotificationCompat.Builder(this, channelId)
            .setSmallIcon(icon)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(pendingIntent)
            .addAction(action1)
            .addAction(action2)
            .setDeleteIntent(deleteIntent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build().also {
                (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                        .notify(id, it)
            }
}

fun Context.showEnrollNotification(enrollDevicePayload: EnrollDevicePayload) {
    val notificationId = notificationIdCounter.incrementAndGet()

    val mainActivityIntent = Intent(this, MainActivity::class.java).apply {
        putExtra("EXTRA_ENROLL_DEVICE_PAYLOAD", enrollDevicePayload)
    }

    // The when yields a four-string list that is destructured in order into title, body, positive
    // text and negative text. Both bodies are formatted with the source device name and the app
    // name.
    val (title, text, actionPositiveText, actionNegativeText) =
            when (enrollDevicePayload.enrollAction) {
                EnrollAction.ENROLL_DEVICE -> {
                    listOf(
                            getString(StringIds2.notifications_connect_new_device),
                            getString(StringIds2.notifications_connect_new_device_body, enrollDevicePayload.sourceDeviceName, getString(StringIds2.app_name)),
                            getString(StringIds2.connect),
                            getString(StringIds2.dont_connect)
                    )
                }
                EnrollAction.RESET_PIN -> {
                    listOf(
                            getString(StringIds2.notifications_reset_pin_title),
                            getString(StringIds2.notifications_reset_pin_body, enrollDevicePayload.sourceDeviceName, getString(StringIds2.app_name)),
                            getString(StringIds2.notifications_unlock),
                            getString(StringIds2.notifications_dont_unlock)
                    )
                }
                else -> {
                    // Any other enroll action throws here, so nothing is posted and the id taken
                    // above goes unused.
                    throw UnknownEnrollActionException()
                }
            }

    // The notification id as request code keeps the payload extra here tied to this
    // notification's enroll payload.
    val openAppActivity = PendingIntent.getActivity(this, notificationId, mainActivityIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    val onDismiss = createActionIntent("DISMISS", enrollDevicePayload, notificationId)
    val onPrimaryButton = NotificationCompat.Action(DrawableIds.ic_logo, actionPositiveText, createActionIntent("APPROVE", enrollDevicePayload, notificationId))
    val onNegativeButton = NotificationCompat.Action(DrawableIds.ic_logo, actionNegativeText, createActionIntent("DENY", enrollDevicePayload, notificationId))

    // Posts to the channel whose id is read from string resources, using the transparent logo as
    // the small icon.
    showNotification(
            notificationId,
            getString(StringIds2.notification_channel_default_id),
            title,
            text,
            DrawableIds.ic_logo_transparent,
            openAppActivity,
            onDismiss,
            onPrimaryButton,
            onNegativeButton)
}
