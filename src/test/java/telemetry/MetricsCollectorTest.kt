/*
 * Covers MetricsCollector's session timing. The first two tests record what a fake
 * MetricsRemoteDataSource receives: which call sequences on one identifier produce metrics and
 * with which tags, and which produce none. The last test runs the collector over
 * RealClientMetricsDataSourceRemote with a RequestRunner that calls the SDK passwords client
 * against the server, then inspects the batch the server logged. Each test runs under runBlocking
 * because the data source methods suspend.
 */
package telemetry

import java.util.Date
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import valsavik.analytics.MetricsCollector
import valsavik.analytics.MetricsRemoteDataSource
import valsavik.analytics.PasswordStrengthStats
import valsavik.sharing.ClientMetricBatch
import valsavik.sharing.SyncTimingStats
import com.dropbox.core.DbxHost
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.v2.DbxClientV2
import io.valt.valtandroid.data.AppInfoDataSourceLocal
import io.valt.valtandroid.data.DeviceInfoDataSourceLocal
import io.valt.valtandroid.data.RealAppInfoDataSourceLocal
import standin.server.StandInServer
import valsavik.analytics.RealClientMetricsDataSourceRemote
import valsavik.network2.RequestRunner
import valsavik.network2.Result

/** Sync sessions are timed per identifier and their durations sent as client metrics. */
class MetricsCollectorTest {
    /**
     * sent and stats belong to the test instance, and JUnit creates a new instance per test
     * method, so each test starts with empty lists.
     */
    private val sent = mutableListOf<SyncTimingStats>()
    private val stats = mutableListOf<PasswordStrengthStats>()
    private val collector = MetricsCollector(object : MetricsRemoteDataSource {
        override suspend fun sendMetric(authToken: String, metric: SyncTimingStats) { sent += metric }
        override suspend fun sendPasswordStats(authToken: String, stats: PasswordStrengthStats) { this@MetricsCollectorTest.stats += stats }
    })

    @Test
    fun sessionsAreTimedFromUploadToCompletion() = runBlocking {
        val folder = UUID.randomUUID()
        collector.uploadSession("token", folder)
        collector.retrySession("token", folder)
        collector.finishSession("token", folder)
        collector.finishSession("token", folder)
        // Four calls on one identifier give exactly two metrics, with upload-completion ahead of
        // download-completion.
        assertEquals(
            listOf(SyncTimingStats.TimingTag.UPLOAD_COMPLETION_DURATION, SyncTimingStats.TimingTag.DOWNLOAD_COMPLETION_DURATION),
            sent.map { it.tag }
        )

        // The start time passed is 5000 ms in the past, so the propagation duration read back from
        // the last metric is at least 5000.
        collector.uploadSessionUpTo("token", folder, Date(System.currentTimeMillis() - 5000))
        assertTrue(SyncTimingStats.getChangePropagationDuration(sent.last())!! >= 5000)

        // The fourth constructor argument, 6, is what the fake receives as numTotalPasswords.
        collector.reportPasswordStats("token", PasswordStrengthStats(1, 2, 3, 6))
        assertEquals(6L, stats.single().numTotalPasswords)
    }

    @Test
    fun discardedAndBackgroundedSessionsSendNothing() = runBlocking {
        val keyset = UUID.randomUUID()
        collector.uploadSession("token", keyset)
        // After discardSession, the finish for the same identifier sends nothing.
        collector.discardSession(keyset)
        collector.finishSession("token", keyset)

        collector.uploadSession("token", keyset)
        // A background-then-foreground cycle between upload and retry also sends nothing; the
        // isEmpty check below covers both sequences.
        collector.setForegrounded(false)
        collector.setForegrounded(true)
        collector.retrySession("token", keyset)
        assertTrue(sent.isEmpty())
    }

    @Test
    fun aSessionDurationReachesTheStandInsMetricRoute() = runBlocking {
        val server = StandInServer().install()
        val token = server.issueToken("ada@example.com", "Ada")
        val passwords = DbxClientV2(DbxRequestConfig.newBuilder("test/1.0").build(), token, DbxHost.DEFAULT).passwords()
        // executePaperRequest runs the block on the SDK passwords client and wraps anything thrown
        // in Result.Failure, so a transport error comes back as a result instead of escaping the
        // collector.
        val runner = object : RequestRunner {
            override suspend fun <T> executePaperRequest(authToken: String, block: suspend valsavik.sharing.PasswordsClient.() -> Result<T>): Result<T> =
                try { passwords.block() } catch (t: Throwable) { Result.Failure(t) }
            override suspend fun <T> executeUnauthenticatedRequest(block: suspend (valsavik.sharing.LogEventsClient) -> Result<T>): Result<T> = TODO()
            override suspend fun <T> executeUserRequest(authToken: String, block: suspend (valsavik.team.UsersClient) -> Result<T>): Result<T> = TODO()
            override suspend fun <T> executeAppRequest(authToken: String, block: suspend (valsavik.passwordreport.PasswordsForTeamsClient) -> Result<T>): Result<T> = TODO()
            override suspend fun <T> executeFilesRequest(authToken: String, block: suspend (valsavik.auth.TokenRevoker) -> Result<T>): Result<T> = TODO()
            override suspend fun <T> executeUploadRequest(authToken: String, block: suspend valsavik.security.SecurityClient.() -> Result<T>): Result<T> = TODO()
            override suspend fun <T> executePathRootRequest(authToken: String, pathRoot: String, block: suspend com.dropbox.core.v2.files.DbxUserFilesRequests.() -> Result<T>): Result<T> = TODO()
            override suspend fun <T> executeTeamPathRootRequest(authToken: String, pathRoot: String, block: suspend valsavik.sharing.PasswordsClient.() -> Result<T>): Result<T> = TODO()
            override suspend fun <T> executeTeamRequest(authToken: String, block: suspend valsavik.usersharing.SharingClient.() -> Result<T>): Result<T> = TODO()
        }
        // Device fields are fixed and app info is delegated to RealAppInfoDataSourceLocal; the
        // platform "android" set here is what the logged batch must carry.
        val device = object : DeviceInfoDataSourceLocal, AppInfoDataSourceLocal by RealAppInfoDataSourceLocal() {
            override val platform = "android"
            override val platformVersion = "15"
            override val deviceName = "Phone"
            override val deviceType = "phone"
            override val deviceModel = "Pixel"
            override val deviceId: UUID = UUID.randomUUID()
            override val clientLocale = "en_US"
            override val carrier = ""
            override fun onDestroy() {}
        }
        val remoteCollector = MetricsCollector(RealClientMetricsDataSourceRemote(RealAppInfoDataSourceLocal(), runner, device))

        val folder = UUID.randomUUID()
        remoteCollector.uploadSession(token, folder)
        remoteCollector.finishSession(token, folder)

        // single() fails unless exactly one event was logged, and the cast fails unless that event
        // is a ClientMetricBatch.
        val batch = server.loggedEvents.single() as ClientMetricBatch
        assertEquals("android", batch.platform)
        assertEquals(SyncTimingStats.TimingTag.DOWNLOAD_COMPLETION_DURATION, batch.clientMetrics.single().tag)
    }
}
