/*
 * Re-sends the device enrollment request in the background. resend launches enrollDevice with the
 * eligible account source and returns without waiting.
 */
package valsavik.notifications

import valsavik.enrolldevice.EnrollDeviceDataSourceRemote
import io.valt.valtandroid.data.authenticated.eligible.EligibleAccountDataSourceLocal
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Asks the server again to enroll this device, which sends the enrolled devices a new request.
 */
class NotificationResender(
    private val eligibleAccount: EligibleAccountDataSourceLocal,
    private val enrollDeviceDataSource: EnrollDeviceDataSourceRemote,
) {
    fun resend() {
        // GlobalScope ties the call to no lifecycle, so it outlives the caller and nothing cancels
        // it.
        GlobalScope.launch { enrollDeviceDataSource.enrollDevice(eligibleAccount) }
    }
}
