/*
 * Implements SharingDataSource by handing each call to the RequestRunner, which runs one sharing
 * request inside a block under the given auth token and returns that block's Result. Four methods
 * use executePaperRequest, while listFolderMembers alone uses executeTeamRequest. The class keeps
 * no state beyond the runner, so its methods can be called in any order.
 */
package sharing.remote

import valsavik.members.Member
import valsavik.members.RequestParams
import valsavik.network2.RequestRunner
import valsavik.network2.Result
import valsavik.sharing.KeyRequestResult
import valsavik.sharing.SharedFolderKey
import valsavik.sharing.SharedFolderKeys

internal class RealSharingDataSourceRemote(private val networkClient: RequestRunner) : SharingDataSource {
    override suspend fun ackKeyTransferred(
        authToken: String,
        sharedFolderId: String
    ): Result<Unit> {
        return networkClient.executePaperRequest(authToken) {
            ackSharingKeyTransferred(sharedFolderId)
            // The acknowledgement's own return value is ignored, and success is reported as Unit
            // once the call finishes.
            Result.Success(Unit)
        }
    }

    override suspend fun removeMembers(
        authToken: String,
        sharedFolderId: String,
        members: List<Member>
    ): Result<Unit> {

        return networkClient.executePaperRequest(authToken) {
            removeSharingMembers(sharedFolderId, members)
            // As with the acknowledgement, only completion matters, so the removal yields
            // Result.Success(Unit).
            Result.Success(Unit)
        }
    }

    override suspend fun createMvp(
        authToken: String,
        email: String
    ): Result<SharedFolderKeys> {
        return networkClient.executePaperRequest(authToken) {
            // The plain email is wrapped with Member.fromEmail before the create call.
            Result.Success(sharingMvpCreate(Member.fromEmail(email)))
        }
    }


    override suspend fun listFolderMembers(
        authToken: String,
        sharedFolderId: String
    ): Result<RequestParams> {
        // This is the only call that goes through executeTeamRequest rather than
        // executePaperRequest.
        return networkClient.executeTeamRequest(authToken) {
            Result.Success(listMembers(sharedFolderId))
        }
    }

    override suspend fun requestSharingKeys(
        authToken: String,
        requests: List<SharedFolderKey>
    ): Result<KeyRequestResult> {
        return networkClient.executePaperRequest(authToken) {
            Result.Success(requestSharingKeys(requests))
        }
    }
}
