/*
 * Robolectric tests that hand Firebase RemoteMessage objects to
 * NotificationsService.onMessageReceived and read the outcome from
 * RealNotificationsDataSourceLocal. The service is created through Robolectric, and its
 * dataSourceLocal is then replaced by a source built on the app's Moshi, so the JSON goes through
 * the app's own adapters. Message type 2, with a key and an action, lands in enrollDeviceFlow, and
 * type 1 lands in enrollmentDeniedFlow. Incomplete or cut-off JSON leaves no active enroll
 * payload.
 */
package recovery

import android.app.Application
import app.di.ServiceModule
import com.google.firebase.messaging.RemoteMessage
import io.valt.valtandroid.notifications.NotificationsService
import io.valt.valtandroid.notifications.RealNotificationsDataSourceLocal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import valsavik.enrollment.EnrollAction

/**
 * A push message handed to the messaging service reaches the data source's flows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushMessageTest {
    /**
     * Every payload travels as JSON under the passwords_payload data key of the message.
     */
    private fun push(json: String) = RemoteMessage.Builder("standin@fcm").addData("passwords_payload", json).build()

    @Test
    fun anEnrollRequestAndADenialAreParsedIntoTheirFlows() = runBlocking {
        val local = RealNotificationsDataSourceLocal(ServiceModule().getMoshi())
        val service = Robolectric.buildService(NotificationsService::class.java).create().get()
        // Assigned after create so that the service writes into the same source the test reads
        // from.
        service.dataSourceLocal = local

        service.onMessageReceived(push("""{"source_device_id":"dev-3","target_device_id":null,"message_type":2,""" +
            """"device_public_key":"cGs=","source_device_name":"Pixel","enroll_action":"enroll_device"}"""))
        // first() suspends until the flow emits, and runBlocking keeps the test waiting for it.
        val request = local.enrollDeviceFlow.first()!!
        assertEquals("dev-3", request.sourceDeviceId)
        assertEquals("Pixel", request.sourceDeviceName)
        assertEquals(EnrollAction.ENROLL_DEVICE, request.enrollAction)
        assertTrue(local.hasActiveEnrollDevicePayload())
        // markProcessed clears the active payload, so hasActiveEnrollDevicePayload turns false
        // right after it.
        local.markProcessed(request)
        assertFalse(local.hasActiveEnrollDevicePayload())

        service.onMessageReceived(push("""{"source_device_id":"dev-1","target_device_id":"dev-3","message_type":1,"source_device_name":"Tablet"}"""))
        assertEquals("Tablet", local.enrollmentDeniedFlow.first().sourceDeviceName)
    }

    @Test
    fun aMalformedMessageIsDropped() = runBlocking {
        val local = RealNotificationsDataSourceLocal(ServiceModule().getMoshi())
        val service = Robolectric.buildService(NotificationsService::class.java).create().get()
        service.dataSourceLocal = local

        // An enroll request without its key and action, and a message cut short.
        service.onMessageReceived(push("""{"source_device_id":"dev-4","target_device_id":null,"message_type":2,"source_device_name":"Pixel"}"""))
        // Truncated JSON must be dropped without an exception escaping onMessageReceived.
        service.onMessageReceived(push("""{"source_device_id":"dev-4","message_type"""))
        assertFalse(local.hasActiveEnrollDevicePayload())
    }
}
