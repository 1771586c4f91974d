/*
 * Plain JUnit test. It installs a StandInServer, runs the Auth OAuth flow to get a token, and
 * calls RealNotificationsDataSource.subscribe with a proxied AuthenticatedDataSourceLocal. The
 * proxy answers only the three getters that subscribe reads, and any other call throws
 * UnsupportedOperationException, which shows up at once if subscribe starts needing more. Success
 * is checked both on the returned Result and on the push registrations the server recorded for the
 * account.
 */
package recovery

import com.dropbox.core.DbxHost
import com.dropbox.core.android.Auth
import io.valt.valtandroid.data.authenticated.AuthenticatedDataSourceLocal
import java.lang.reflect.Proxy
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.server.StandInServer
import valsavik.network2.Result
import valsavik.notifications.RealNotificationsDataSource

/**
 * The device's push token is posted to the notify host's subscribe route.
 */
class PushSubscribeTest {
    private val server = StandInServer().install()

    @Test
    fun theTokenIsRegisteredForTheSignedInAccount() = runBlocking {
        // These system properties pick the account the server signs into, whose registrations are
        // read back at the end.
        System.setProperty("standin.account.email", "push@example.com")
        System.setProperty("standin.account.name", "Push")
        Auth.startOAuth2Authentication(null, "app-key", null, null, null, DbxHost.DEFAULT.web)
        val token = Auth.getOAuth2Token()!!
        val deviceId = UUID.randomUUID()
        val account = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthenticatedDataSourceLocal::class.java)) { _, method, _ ->
            when (method.name) {
                "getAuthToken" -> token
                "getAppIdentifier" -> "io.valt.valtandroid"
                "getDeviceId" -> deviceId
                else -> throw UnsupportedOperationException(method.name)
            }
        } as AuthenticatedDataSourceLocal

        val result = RealNotificationsDataSource(server, Dispatchers.IO).subscribe(account, "fcm-token-1")

        assertTrue(result.toString(), result is Result.Success)
        assertEquals(listOf("fcm-token-1"), server.account("push@example.com").pushRegistrations)
    }
}
