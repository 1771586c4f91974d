/*
 * Sends a verification email through the runner's upload request, authorised by the given token.
 * Any exception thrown inside the block becomes Result.Failure instead of propagating.
 */
package valsavik.eligibility

import valsavik.logging.Logger
import valsavik.network2.RequestRunner
import valsavik.network2.Result

class RealVerifyEmailDataSourceRemote(
    private val networkClient: RequestRunner,
) : VerifyEmailDataSourceRemote {
    override suspend fun sendEmailVerification(authToken: String): Result<Unit> =
        networkClient.executeUploadRequest(
            authToken = authToken,
        ) {
            try {
                Logger.log("sent email verification")
                sendVerifyEmail()
                Result.Success(Unit)
            } catch (e: Exception) {
                Result.Failure(e)
            }
        }
}
