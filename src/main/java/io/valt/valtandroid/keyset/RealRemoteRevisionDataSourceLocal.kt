/*
 * Stores a remote revision string for each keyset UUID in SecurePreferences, under a key built
 * from REMOTE_REVISION_KEY_PREFIX and the UUID.
 */
package io.valt.valtandroid.keyset

import valsavik.keyset.SecurePreferences
import java.util.UUID

class RealRemoteRevisionDataSourceLocal(
    private val preferences: SecurePreferences,
) : RemoteRevisionDataSourceLocal {
    /**
     * For example, UUID 123e4567-e89b-12d3-a456-426614174000 maps to the key
     * REMOTE_REVISION_KEY_123e4567-e89b-12d3-a456-426614174000.
     */
    private fun UUID.asRemoteRevision() = "$REMOTE_REVISION_KEY_PREFIX$this"
    override suspend fun setRemoteRevision(identifier: UUID, rev: String) =
        preferences.putString(identifier.asRemoteRevision(), rev)

    // Any failure while reading the stored revision is reported as no revision.
    override suspend fun getRemoteRevision(identifier: UUID): String? = runCatching {
        preferences.getDecryptedString(identifier.asRemoteRevision())
    }.getOrNull()

    /**
     * Writes and deletes let preference errors propagate, unlike the read above.
     */
    override suspend fun deleteRemoteRevision(identifier: UUID) =
        preferences.deleteKey(identifier.asRemoteRevision())

    companion object {
        const val REMOTE_REVISION_KEY_PREFIX = "REMOTE_REVISION_KEY_"
    }
}
