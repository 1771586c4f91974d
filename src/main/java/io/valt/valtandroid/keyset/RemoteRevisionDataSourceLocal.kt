/*
 * Declares how a remote revision string is stored, read and removed for each keyset UUID.
 */
package io.valt.valtandroid.keyset

import java.util.UUID

interface RemoteRevisionDataSourceLocal {
    @Throws
    suspend fun setRemoteRevision(identifier: UUID, rev: String)

    suspend fun getRemoteRevision(identifier: UUID): String?

    @Throws
    suspend fun deleteRemoteRevision(identifier: UUID)
}
