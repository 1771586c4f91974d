package standin

import com.dropbox.core.DbxHost
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.InvalidAccessTokenException
import com.dropbox.core.RateLimitException
import com.dropbox.core.android.Auth
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.ccpa.GenerateCCPAEmailTokenErrorException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import standin.server.StandInServer
import valsavik.auth.TokenRevoker
import valsavik.ccpa.CcpaEmailTokenClient
import valsavik.ccpa.ErrorUnion
import valsavik.security.SecurityClient

class StandInServerTest {
    private val server = StandInServer().install()

    private fun signIn(email: String, name: String): DbxClientV2 {
        System.setProperty("standin.account.email", email)
        System.setProperty("standin.account.name", name)
        Auth.startOAuth2Authentication(null, "app-key", null, null, null, DbxHost.DEFAULT.web)
        val token = assertNotNullToken(Auth.getOAuth2Token())
        return DbxClientV2(DbxRequestConfig.newBuilder("test/1.0").build(), token, DbxHost.DEFAULT)
    }

    private fun assertNotNullToken(token: String?): String {
        assertNotNull(token)
        return token!!
    }

    @Test
    fun routeCallsRunThroughTheRouteClientsAndKeepServerState() {
        val raw = signIn("ada@example.com", "Ada").rawClient

        SecurityClient(raw).sendVerifyEmail()
        val account = server.account("ada@example.com")
        assertEquals(1, account.verifyEmailsSent.size)

        val first = CcpaEmailTokenClient(raw).generateEmailToken()
        assertEquals(account.ccpaEmailToken, first.token)
        assertEquals(first.token, CcpaEmailTokenClient(raw).generateEmailToken().token)

        TokenRevoker(raw).revokeToken()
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
}
