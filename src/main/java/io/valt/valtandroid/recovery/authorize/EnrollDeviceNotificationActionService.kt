/*
 * Handles taps on the enrollment notification's buttons. It dismisses the notification, maps the
 * intent action to GRANT or DENY, and runs the authorize-enrollment behavior with that choice.
 */
package io.valt.valtandroid.recovery.authorize

import android.app.IntentService
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import valsavik.sharing.AccessPolicy
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.requiresDeviceEnrolled
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EnrollDeviceNotificationActionService :
    IntentService("EnrollDeviceNotificationActionService") {

    @Deprecated("Deprecated in Java")
    override fun onHandleIntent(intent: Intent?) {
        intent ?: return
        // A missing extra gives -1, and cancel is still called with that id.
        val enrollDeviceNotificationId = intent.getIntExtra(
            "ENROLL_DEVICE_NOTIFICATION_ID_KEY",
            -1,
        )
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(enrollDeviceNotificationId)
        // A null or unknown action returns here after the notification is already cancelled, so no
        // decision is recorded.
        val accessPolicy = when (intent.action) {
            "APPROVE" -> AccessPolicy.AccessKind.GRANT
            "DENY" -> AccessPolicy.AccessKind.DENY
            else -> null
        } ?: return

        val authorizeEnrollmentBehavior = requiresDeviceEnrolled()?.authorizeEnrollmentBehavior()
            ?: return
        // The service stops once onHandleIntent returns, so invoke runs in GlobalScope, which is
        // not bound to the service's lifetime.
        val scope = GlobalScope
        scope.launch {
            authorizeEnrollmentBehavior.invoke(accessPolicy)
        }
    }
}
