/*
 * Measures sync durations per session identifier and reports them through the remote data source.
 * uploadSession records a start time. retrySession reports the time since that start but keeps the
 * session, while finishSession reports it and removes the session. uploadSessionUpTo measures from
 * the payload's latest timestamp instead of a stored start. The start map is concurrent and the
 * foreground flag is volatile, so these calls may arrive on different threads.
 */
package valsavik.analytics

import valsavik.sharing.SyncTimingStats
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Times the sync sessions of folders and keysets, by identifier, and sends each duration as a
 * client metric. Timing holds only while the app is in the foreground: going to the background
 * drops the open sessions, and nothing is sent until the app is back.
 */
class MetricsCollector(
    private val remoteDataSource: MetricsRemoteDataSource
) : SessionUploader {
    private val sessionStarts = ConcurrentHashMap<UUID, Long>()

    @Volatile
    private var isForegrounded = true

    /** An upload starts: its session is timed from now. */
    override suspend fun uploadSession(authToken: String, identifier: UUID) {
        // In the background no start is recorded, so the later retry or finish for that session
        // finds nothing and sends nothing.
        if (isForegrounded) sessionStarts[identifier] = System.currentTimeMillis()
    }

    /** The upload went through, after any retries: the time since it started is sent. */
    override suspend fun retrySession(authToken: String, identifier: UUID) {
        val start = sessionStarts[identifier] ?: return
        send(authToken, SyncTimingStats.ofUploadCompletionDuration(System.currentTimeMillis() - start))
    }

    /** The download went through: the time since the session started is sent and the session ends. */
    override suspend fun finishSession(authToken: String, identifier: UUID) {
        // Removing here means a second finish for the same id sends nothing; e.g. a start at 1000
        // ms and a finish at 4000 ms sends 3000.
        val start = sessionStarts.remove(identifier) ?: return
        send(authToken, SyncTimingStats.ofDownloadCompletionDuration(System.currentTimeMillis() - start))
    }

    /** Changes up to [payloadMaxTimestamp] reached this device: the time they took is sent. */
    override suspend fun uploadSessionUpTo(authToken: String, identifier: UUID, payloadMaxTimestamp: Date) {
        send(authToken, SyncTimingStats.ofChangePropagationDuration(System.currentTimeMillis() - payloadMaxTimestamp.time))
    }

    override suspend fun discardSession(identifier: UUID) {
        sessionStarts.remove(identifier)
    }

    override suspend fun deleteSession(authToken: String, identifier: UUID) {
        sessionStarts.remove(identifier)
    }

    override suspend fun setForegrounded(isForegrounded: Boolean) {
        this.isForegrounded = isForegrounded
        if (!isForegrounded) sessionStarts.clear()
    }

    /**
     * Password stats skip the foreground check and are always forwarded.
     */
    override suspend fun reportPasswordStats(authToken: String, stats: PasswordStrengthStats) {
        remoteDataSource.sendPasswordStats(authToken, stats)
    }

    private suspend fun send(authToken: String, metric: SyncTimingStats) {
        if (isForegrounded) remoteDataSource.sendMetric(authToken, metric)
    }
}
