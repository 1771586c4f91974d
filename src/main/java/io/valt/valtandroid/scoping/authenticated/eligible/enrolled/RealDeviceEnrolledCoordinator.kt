/*
 * Drives the enrolled-device scope. initialize registers a child built from the setup dependencies
 * factory. launch then starts that child and, in a coroutine, asks the notifications source
 * whether an enroll-device payload is active. If one is, it moves the view host to the approval
 * screen.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.enrolled

import valsavik.logging.Logger
import valsavik.di.ViewHost
import io.valt.valtandroid.data.authenticated.eligible.enrolled.DeviceEnrolledDataSourceLocal
import io.valt.valtandroid.notifications.NotificationsDataSourceLocal
import io.valt.valtandroid.recovery.authorize.EnrollDeviceApproveScreen
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.SetupDependencies
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RealDeviceEnrolledCoordinator(
    private val viewHost: ViewHost,
    dataSource: DeviceEnrolledDataSourceLocal,
    private val setupDependenciesFactory: SetupDependencies.Factory,
    private val notificationsDataSource: NotificationsDataSourceLocal,
) : DeviceEnrolledCoordinator(dataSource) {
    override fun initialize() {
        registerChild(setupDependenciesFactory.create())
    }

    override fun launch() {
        launchChild()

        // launchChild has already run, so setup starts without waiting on this check. The
        // coroutine runs in GlobalScope, so it is not tied to this coordinator's lifetime, and
        // onDestroy does nothing to cancel it.
        GlobalScope.launch {
            if (notificationsDataSource.hasActiveEnrollDevicePayload()) {
                Logger.info("Showing enroll device approval screen")
                viewHost.transitionTo {
                    EnrollDeviceApproveScreen()
                }
            }
        }
    }

    override fun onDestroy() = Unit
}
