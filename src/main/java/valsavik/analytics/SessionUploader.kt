/*
 * Declares operations on sessions identified by UUID: uploading, uploading up to a payload
 * timestamp, retrying, finishing, discarding and deleting. It also covers setting foreground state
 * and reporting password stats.
 */
package valsavik.analytics

import java.util.Date
import java.util.UUID

interface SessionUploader {
    suspend fun uploadSession(authToken: String, identifier: UUID)

    suspend fun discardSession(identifier: UUID)

    suspend fun retrySession(authToken: String, identifier: UUID)

    suspend fun finishSession(authToken: String, identifier: UUID)

    suspend fun setForegrounded(isForegrounded: Boolean)

    suspend fun uploadSessionUpTo(authToken: String, identifier: UUID, payloadMaxTimestamp: Date)

    suspend fun deleteSession(authToken: String, identifier: UUID)

    suspend fun reportPasswordStats(authToken: String, stats: valsavik.analytics.PasswordStrengthStats)
}
