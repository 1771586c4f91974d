/*
 * Handles enrollment denials from the denied flow. Each non-null payload is first marked processed
 * in the data source and logged with the denying device's name, and then the host opens the denied
 * screen as a new task.
 */
package io.valt.valtandroid.notifications

import androidx.fragment.app.Fragment
import valsavik.logging.Logger
import valsavik.recovery.withSourceDeviceName
import io.valt.valtandroid.models.data.bluenote.EnrollmentDeniedPayload
import io.valt.valtandroid.recovery.EnrollDeviceDeniedScreen
import kotlinx.coroutines.flow.FlowCollector

class EnrollmentDeniedCollector(private val behavior: MonitorEnrollmentNotificationsBehavior) :
    FlowCollector<EnrollmentDeniedPayload?> {
    override suspend fun emit(value: EnrollmentDeniedPayload?) {
        value?.let {
            behavior.notificationsDataSource.markProcessed(it)
            val sourceDeviceName = it.sourceDeviceName
            Logger.info("[MonitorEnrollmentNotificationsBehavior] Transitioning to denied by $sourceDeviceName")
            behavior.viewHost.transitionAsNewTask { createDeniedScreen(sourceDeviceName) }
        } ?: return
    }

    companion object {
        /**
         * Builds the denied screen and attaches the source device name to it through
         * withSourceDeviceName.
         */
        fun createDeniedScreen(sourceDeviceName: String): Fragment =
            EnrollDeviceDeniedScreen().apply { withSourceDeviceName(sourceDeviceName) }
    }
}
