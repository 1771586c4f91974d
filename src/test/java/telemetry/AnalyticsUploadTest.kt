package telemetry

import com.dropbox.core.DbxHost
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.v2.DbxAppClientV2
import io.valt.valtandroid.data.AppInfoDataSourceLocal
import io.valt.valtandroid.data.DeviceInfoDataSourceLocal
import io.valt.valtandroid.data.RealAppInfoDataSourceLocal
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.server.StandInServer
import valsavik.analytics.RealAnalyticsRemoteDataSource
import valsavik.analytics.RemoteAnalyticsLogger
import valsavik.network2.RequestRunner
import valsavik.network2.Result
import valsavik.sharing.AppEvent
import valsavik.sharing.LogEventsClient

/** An analytics event goes through the remote logger to the stand-in server's user-event log. */
class AnalyticsUploadTest {
    private val server = StandInServer().install()
    /**
     * This client uses an app key and secret without any user token, the same way the server
     * expects user events to be logged.
     */
    private val events = DbxAppClientV2(DbxRequestConfig.newBuilder("test/1.0").build(), "app-key", "app-secret", DbxHost.DEFAULT)
        .passwords()

    /** Runs the unauthenticated calls as the app's runner does: a thrown error becomes a failure. */
    private val runner = object : RequestRunner {
        // Catching every Throwable turns a route error from the server, such as an unknown account
        // id, into Result.Failure instead of an exception.
        override suspend fun <T> executeUnauthenticatedRequest(block: suspend (LogEventsClient) -> Result<T>): Result<T> =
            try { block(events) } catch (t: Throwable) { Result.Failure(t) }
        override suspend fun <T> executeUserRequest(authToken: String, block: suspend (valsavik.team.UsersClient) -> Result<T>): Result<T> = TODO()
        override suspend fun <T> executeAppRequest(authToken: String, block: suspend (valsavik.passwordreport.PasswordsForTeamsClient) -> Result<T>): Result<T> = TODO()
        override suspend fun <T> executeFilesRequest(authToken: String, block: suspend (valsavik.auth.TokenRevoker) -> Result<T>): Result<T> = TODO()
        override suspend fun <T> executeUploadRequest(authToken: String, block: suspend valsavik.security.SecurityClient.() -> Result<T>): Result<T> = TODO()
        override suspend fun <T> executePaperRequest(authToken: String, block: suspend valsavik.sharing.PasswordsClient.() -> Result<T>): Result<T> = TODO()
        override suspend fun <T> executePathRootRequest(authToken: String, pathRoot: String, block: suspend com.dropbox.core.v2.files.DbxUserFilesRequests.() -> Result<T>): Result<T> = TODO()
        override suspend fun <T> executeTeamPathRootRequest(authToken: String, pathRoot: String, block: suspend valsavik.sharing.PasswordsClient.() -> Result<T>): Result<T> = TODO()
        override suspend fun <T> executeTeamRequest(authToken: String, block: suspend valsavik.usersharing.SharingClient.() -> Result<T>): Result<T> = TODO()
    }

    /**
     * Fixed device details, with app details delegated to the real source, so the event's platform
     * and device fields have known values.
     */
    private val device = object : DeviceInfoDataSourceLocal, AppInfoDataSourceLocal by RealAppInfoDataSourceLocal() {
        override val platform = "android"
        override val platformVersion = "15"
        override val deviceName = "Phone"
        override val deviceType = "phone"
        override val deviceModel = "Pixel"
        // A random id for each instance, which is compared with the id recorded in the event.
        override val deviceId: UUID = UUID.randomUUID()
        override val clientLocale = "en_US"
        override val carrier = ""
        override fun onDestroy() {}
    }

    private val remote = RealAnalyticsRemoteDataSource(device, RealAppInfoDataSourceLocal(), runner)

    @Test
    fun anEventReachesTheServerLogWithItsFields() = runBlocking {
        // Issuing a token makes the account exist on the server, and the token itself is not used.
        server.issueToken("ada@example.com", "Ada")
        val accountId = server.account("ada@example.com").accountId

        RemoteAnalyticsLogger(remote).log(accountId, "analytics-1", "launch_device", "launch", "device", "launch", null)

        // single() also checks that this one call recorded exactly one event.
        val event = server.loggedEvents.single() as AppEvent
        assertEquals("launch_device", event.eventName)
        assertEquals("launch", event.eventAction)
        assertEquals("device", event.eventObject)
        assertEquals(accountId, event.accountId)
        // The device id comes from the device object and not from the account.
        assertEquals(device.deviceId.toString(), event.deviceId)
        assertEquals("android", event.platform)
    }

    @Test
    fun aRefusedEventReportsFalse() = runBlocking {
        // The server refuses the unknown account, the runner turns the error into a failure, and
        // log reports false.
        assertFalse(remote.log("dbid:unknown", null, "launch_device", "launch", "device", null, null))
        // The refused event was never recorded.
        assertTrue(server.loggedEvents.isEmpty())
    }
}
