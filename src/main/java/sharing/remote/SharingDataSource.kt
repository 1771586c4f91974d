/*
 * Declares the remote sharing operations as suspend functions that each take an auth token and
 * report their outcome as a Result.
 */
package sharing.remote

import valsavik.members.Member
import valsavik.members.RequestParams
import valsavik.network2.Result
import valsavik.sharing.KeyRequestResult
import valsavik.sharing.SharedFolderKey
import valsavik.sharing.SharedFolderKeys

/**
 * [SharingDataSource] describes remote sharing API calls.
 */
interface SharingDataSource {
    suspend fun ackKeyTransferred(
        authToken: String,
        sharedFolderId: String
    ): Result<Unit>

    /**
     * Removes every member in the list from the shared folder named by sharedFolderId.
     */
    suspend fun removeMembers(
        authToken: String,
        sharedFolderId: String,
        members: List<Member>,
    ): Result<Unit>

    suspend fun createMvp(
        authToken: String,
        email: String,
    ): Result<SharedFolderKeys>

    suspend fun listFolderMembers(
        authToken: String,
        sharedFolderId: String
    ): Result<RequestParams>

    /**
     * Sends all key requests together in one call and returns a single KeyRequestResult.
     */
    suspend fun requestSharingKeys(
        authToken: String,
        requests: List<SharedFolderKey>,
    ): Result<KeyRequestResult>
}
