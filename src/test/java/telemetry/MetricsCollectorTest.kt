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
import valsavik.sharing.SyncTimingStats

/** Sync sessions are timed per identifier and their durations sent as client metrics. */
class MetricsCollectorTest {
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
        assertEquals(
            listOf(SyncTimingStats.TimingTag.UPLOAD_COMPLETION_DURATION, SyncTimingStats.TimingTag.DOWNLOAD_COMPLETION_DURATION),
            sent.map { it.tag }
        )

        collector.uploadSessionUpTo("token", folder, Date(System.currentTimeMillis() - 5000))
        assertTrue(SyncTimingStats.getChangePropagationDuration(sent.last())!! >= 5000)

        collector.reportPasswordStats("token", PasswordStrengthStats(1, 2, 3, 6))
        assertEquals(6L, stats.single().numTotalPasswords)
    }

    @Test
    fun discardedAndBackgroundedSessionsSendNothing() = runBlocking {
        val keyset = UUID.randomUUID()
        collector.uploadSession("token", keyset)
        collector.discardSession(keyset)
        collector.finishSession("token", keyset)

        collector.uploadSession("token", keyset)
        collector.setForegrounded(false)
        collector.setForegrounded(true)
        collector.retrySession("token", keyset)
        assertTrue(sent.isEmpty())
    }
}
