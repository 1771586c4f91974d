package io.valt.valtandroid.notifications

import androidx.fragment.app.Fragment
import valsavik.notifications.NotificationLauncher
import io.valt.valtandroid.models.data.bluenote.EnrollDevicePayload
import io.valt.valtandroid.recovery.authorize.EnrollDeviceApproveScreen
import kotlinx.coroutines.flow.FlowCollector

class EnrollDeviceCollector(private val behavior: MonitorEnrollmentNotificationsBehavior) :
    FlowCollector<EnrollDevicePayload?> {

    /**
     * Null emissions carry no request and are ignored.
     */
    override suspend fun emit(value: EnrollDevicePayload?) {
        val payload = value ?: return

        // Only an already enrolled device handles enrollment requests.
        if (!behavior.deviceEnrolledVerifier.isEnrolled()) return

        // When the app is on screen the approve screen is pushed directly; otherwise a system
        // notification carries the payload.
        if (behavior.viewHost.isVisible()) {
            behavior.viewHost.pushScreen { createApproveScreen() }
        } else {
            NotificationLauncher.show(
                behavior.context,
                payload,
            )
        }
    }

    companion object {
        /**
         * Creates the approve screen that the enrolled device will receive notification for.
         */
        fun createApproveScreen(): Fragment {
            // Always returns a new screen instance.
            return EnrollDeviceApproveScreen()
        }
    }
}
