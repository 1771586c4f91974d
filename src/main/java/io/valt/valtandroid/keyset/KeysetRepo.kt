/*
 * Declares suspend operations for a keyset identified by a UUID and read with a user key, kept
 * against a remote store reached with an auth token and path root. Keyset data is written with
 * createFromLocal or update, taken from the remote side with createFromRemote or
 * downloadRemoteKeysetUpdate, and read back with fetch. keysetChangedFlow exposes changes as
 * Boolean values.
 */
package io.valt.valtandroid.keyset

import valsavik.keyset.KeysetData
import kotlinx.coroutines.flow.Flow
import java.util.UUID

interface KeysetRepo {
    val keysetChangedFlow: Flow<Boolean>

    @Throws
    suspend fun createFromLocal(
        authToken: String,
        pathRoot: String,
        userKey: ByteArray,
        keysetIdentifier: UUID,
        keysetData: KeysetData
    ): Boolean

    @Throws
    suspend fun createFromRemote(
        authToken: String,
        pathRoot: String,
        userKey: ByteArray,
        keysetIdentifier: UUID,
    ): Boolean

    /**
     * Throws when no keyset is created for this identifier and key.
     */
    @Throws
    suspend fun fetch(userKey: ByteArray, keysetIdentifier: UUID): KeysetData

    @Throws
    suspend fun update(
        authToken: String,
        pathRoot: String,
        userKey: ByteArray,
        keysetIdentifier: UUID,
        keysetData: KeysetData
    ): Boolean

    @Throws
    suspend fun downloadRemoteKeysetUpdate(
        authToken: String,
        pathRoot: String,
        userKey: ByteArray,
        keysetIdentifier: UUID
    ): Boolean

    suspend fun isCreated(userKey: ByteArray, keysetIdentifier: UUID): Boolean

    /**
     * Unlike the other operations, this takes only the identifier and no user key.
     */
    suspend fun purge(keysetIdentifier: UUID)
}
