package standin

import com.dropbox.core.DbxHost
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.DbxWrappedException
import com.dropbox.core.InvalidAccessTokenException
import com.dropbox.core.RateLimitException
import com.dropbox.core.android.Auth
import com.dropbox.core.stone.StoneSerializers
import com.dropbox.core.v2.DbxAppClientV2
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.DbxRawClientV2
import com.dropbox.core.v2.ccpa.GenerateCCPAEmailTokenErrorException
import com.dropbox.core.v2.passwords.LogEventErrorException
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import standin.server.StandInServer
import valsavik.ccpa.CcpaEmailTokenClient
import valsavik.ccpa.ErrorUnion
import valsavik.security.SecurityClient
import valsavik.sharing.AccountStatus
import valsavik.sharing.AppEvent
import valsavik.sharing.EnrollDeviceRequest
import valsavik.sharing.EnrollmentKind
import valsavik.sharing.EnrollmentStatus
import valsavik.sharing.InvalidAccountReason
import valsavik.sharing.SetupError

class StandInServerTest {
    private val server = StandInServer().install()

    private fun signIn(email: String, name: String): DbxClientV2 {
        System.setProperty("standin.account.email", email)
        System.setProperty("standin.account.name", name)
        Auth.startOAuth2Authentication(null, "app-key", null, null, null, DbxHost.DEFAULT.web)
        val token = Auth.getOAuth2Token()
        assertNotNull(token)
        return DbxClientV2(DbxRequestConfig.newBuilder("test/1.0").build(), token, DbxHost.DEFAULT)
    }

    @Test
    fun routeCallsRunThroughTheRouteClientsAndKeepServerState() {
        val client = signIn("ada@example.com", "Ada")
        val raw = client.rawClient

        client.securitySettings().sendVerifyEmail()
        val account = server.account("ada@example.com")
        assertEquals(1, account.verifyEmailsSent.size)

        val first = CcpaEmailTokenClient(raw).generateEmailToken()
        assertEquals(account.ccpaEmailToken, first.token)
        assertEquals(first.token, CcpaEmailTokenClient(raw).generateEmailToken().token)

        val events = DbxAppClientV2(DbxRequestConfig.newBuilder("test/1.0").build(), "app-key", "app-secret", DbxHost.DEFAULT)
            .passwords()
        events.logUserEvent(AppEvent.builder().setAccountId(account.accountId).setEventName("open").setPlatform("android").build())
        assertEquals("open", (server.loggedEvents.single() as AppEvent).eventName)
        try {
            events.logUserEvent(AppEvent.builder().setAccountId("dbid:unknown").setEventName("open").build())
            fail("an unknown account id is refused")
        } catch (e: LogEventErrorException) {
            assertEquals(InvalidAccountReason.INVALID_ACCOUNT_ID, e.errorValue)
        }

        client.auth().revokeToken()
        try {
            SecurityClient(raw).sendVerifyEmail()
            fail("a revoked token must be refused")
        } catch (e: InvalidAccessTokenException) {
            assertEquals(1, account.verifyEmailsSent.size)
        }
    }

    @Test
    fun routeErrorsAndRateLimitsComeBackAsTheirExceptions() {
        val raw = signIn("nameless@example.com", "").rawClient
        try {
            CcpaEmailTokenClient(raw).generateEmailToken()
            fail("an account without a name has no token")
        } catch (e: GenerateCCPAEmailTokenErrorException) {
            assertEquals(ErrorUnion.MISSING_NAME, e.errorValue)
            assertTrue(e.userMessage!!.isNotEmpty())
        }

        server.rateLimitNextCall(2)
        try {
            SecurityClient(raw).sendVerifyEmail()
            fail("the call must be rate-limited")
        } catch (e: RateLimitException) {
            assertEquals(2000L, e.backoffMillis)
        }
    }

    private fun enroll(raw: DbxRawClientV2, key: String, deviceId: String): EnrollmentStatus =
        raw.rpcStyle(raw.host.api, "2/passwords/enroll_device",
            EnrollDeviceRequest.builder(key, 1L, "1.0", "android", "14", deviceId, "Phone $deviceId").build(), false,
            EnrollDeviceRequest.Serializer.INSTANCE, EnrollmentStatus.EnrollmentStatusSerializer.instance, SetupError.Serializer.INSTANCE)

    @Test
    fun enrollmentKeepsDevicesPerAccountOnTheFreePlan() {
        val raw = signIn("grace@example.com", "Grace").rawClient

        val first = enroll(raw, "key-1", UUID.randomUUID().toString())
        assertEquals(EnrollmentKind.EnrollmentTag.INITIAL_ENROLLMENT, first.status.tag)
        val secondId = UUID.randomUUID().toString()
        val second = enroll(raw, "key-2", secondId)
        assertEquals(EnrollmentKind.EnrollmentTag.DEVICE_REQUESTED, second.status.tag)
        assertEquals(first.activeKeysetName, second.activeKeysetName)
        assertEquals(second.deviceHid, enroll(raw, "key-2", secondId).deviceHid)
        try {
            enroll(raw, "", UUID.randomUUID().toString())
            fail("an empty device key is refused")
        } catch (e: DbxWrappedException) {
            assertEquals(SetupError.INVALID_DEVICE_KEY_VALUE, e.errorValue)
        }

        val status = raw.rpcStyle(raw.host.api, "2/passwords/get_features_v2", null, false,
            StoneSerializers.void_(), AccountStatus.AccountStatusSerializer.INSTANCE, StoneSerializers.void_())
        assertEquals(server.account("grace@example.com").passwordsNamespaceId,
            status.eligibility.let { valsavik.sharing.Eligibility.getEnabledValue(it).passwordsPathRoot })
        assertEquals(server.freeDeviceLimit, status.quotaInfo.deviceLimit.value)
    }
}
