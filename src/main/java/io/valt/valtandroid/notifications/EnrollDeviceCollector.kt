/*
 * Handles each enrollment request read from the enroll-device flow on an already enrolled device,
 * choosing between an in-app screen and a system notification.
 */
package io.valt.valtandroid.notifications

import androidx.fragment.app.Fragment
import enroll.showEnrollNotification
import io.valt.valtandroid.models.data.bluenote.EnrollDevicePayload
import io.valt.valtandroid.recovery.authorize.EnrollDeviceApproveScreen
import kotlinx.coroutines.flow.FlowCollector

class EnrollDeviceCollector(private val behavior: MonitorEnrollmentNotificationsBehavior) :
    FlowCollector<EnrollDevicePayload?> {

    override suspend fun emit(value: EnrollDevicePayload?) {
        val payload = value ?: return

        // Only an already enrolled device handles enrollment requests.
        if (!behavior.deviceEnrolledVerifier()) return

        // With an activity on hand the host switches straight to the approve screen; otherwise the
        // payload goes into a system notification, because no screen can be shown.
        if (behavior.viewHost.isActivityAvailable()) {
            behavior.viewHost.transitionTo { createApproveScreen() }
        } else {
            behavior.context.showEnrollNotification(
                payload,
            )
        }
    }

    companion object {
        /**
         * Creates the approve screen that the enrolled device will receive notification for.
         */
        fun createApproveScreen(): Fragment {
            return EnrollDeviceApproveScreen()
        }
    }
}
