/*
 * Runs Dropbox SDK requests on an IO dispatcher, with each public method checking connectivity,
 * building a client and handing one of its sub-clients to a caller-supplied suspend block. Every
 * execute method follows the same order: switch to ioDispatcher, confirm the coroutine is still
 * active, return a NoNetworkException failure when no network is connected, then build the client
 * and run the block. Any throwable from these steps or from the block goes to handleException and
 * comes back as Result.Failure, so callers receive errors as values. The user-scoped calls share
 * requestConfig, built once from httpRequestor, except executeTeamPathRootRequest, which builds
 * its own config around uploadHttpRequestor.
 */
package valsavik.network2

import valsavik.auth.TokenRevoker
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.http.HttpRequestor
import com.dropbox.core.v2.common.PathRoot
import com.dropbox.core.v2.files.DbxUserFilesRequests
import valsavik.security.SecurityClient
import valsavik.sharing.LogEventsClient
import valsavik.sharing.PasswordsClient
import valsavik.team.UsersClient
import valsavik.passwordreport.PasswordsForTeamsClient
import valsavik.usersharing.SharingClient
import io.valt.valtandroid.data.AndroidFeaturesDataSourceLocal
import io.valt.valtandroid.shared.exceptions.NoNetworkException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * httpRequestor backs the shared config and the unauthenticated client, while uploadHttpRequestor
 * is used only by the per-call config in executeTeamPathRootRequest.
 */
internal class RealNetworkClient(
    private val httpRequestor: HttpRequestor,
    private val uploadHttpRequestor: InterceptingHttpRequestor,
    private val androidFeaturesDataSource: AndroidFeaturesDataSourceLocal,
    private val dropboxSDKNetworkConfig: DropboxNetworkConfig,
    private val ioDispatcher: CoroutineDispatcher,
): RequestRunner {

    /**
     * Built once when the instance is created and reused as createClient's default, so a
     * user-scoped call does not rebuild it.
     */
    private val requestConfig = createRequestConfig(httpRequestor)

    /**
     * On success the block's own Result is returned unchanged, and a block that returns a Failure
     * itself never reaches handleException, which sees only thrown errors.
     */
    override suspend fun <T> executeUserRequest(
        userId: String,
        block: suspend UsersClient.() -> Result<T>
    ): Result<T> {
        return withContext(ioDispatcher) {
            try {
                // Runs before any network work, so a cancelled caller gets a Failure without a
                // connectivity check or a client being built, because the thrown cancellation
                // lands in the catch below like any other throwable.
                ensureActive()
                // Being offline is returned directly as a Failure and is not passed to
                // handleException, unlike thrown errors.
                if (!androidFeaturesDataSource.hasConnectedNetwork()) {
                    return@withContext Result.Failure(NoNetworkException())
                }
                // A new client is created from userId on every call, and the block runs with
                // users() as its receiver.
                createClient(userId).users().block()
            } catch (t: Throwable) {
                // Runs before wrapping, so it sees every thrown error, including those from client
                // creation and from inside the block.
                handleException(t)
                Result.Failure(t)
            }
        }
    }

    override suspend fun <T> executeAppRequest(
        userId: String,
        block: suspend PasswordsForTeamsClient.() -> Result<T>,
    ): Result<T> {
        return withContext(ioDispatcher) {
            try {
                ensureActive()
                if (!androidFeaturesDataSource.hasConnectedNetwork()) {
                    return@withContext Result.Failure(NoNetworkException())
                }
                // Same flow as executeUserRequest, except that the receiver is
                // passwordsForTeams().
                createClient(userId).passwordsForTeams().block()
            } catch (t: Throwable) {
                handleException(t)
                Result.Failure(t)
            }
        }
    }

    override suspend fun <T> executeFilesRequest(
        userId: String,
        block: suspend TokenRevoker.() -> Result<T>,
    ): Result<T> {
        return withContext(ioDispatcher) {
            try {
                ensureActive()
                if (!androidFeaturesDataSource.hasConnectedNetwork()) {
                    return@withContext Result.Failure(NoNetworkException())
                }
                // The block's receiver is auth() on the user client.
                createClient(userId).auth().block()
            } catch (t: Throwable) {
                handleException(t)
                Result.Failure(t)
            }
        }
    }

    override suspend fun <T> executeUnauthenticatedRequest(
        block: suspend LogEventsClient.() -> Result<T>
    ): Result<T> {
        return withContext(ioDispatcher) {
            try {
                ensureActive()
                if (!androidFeaturesDataSource.hasConnectedNetwork()) {
                    return@withContext Result.Failure(NoNetworkException())
                }

                // There is no userId here. The package-level createClient is named in full so that
                // it is chosen over the private member, and it builds from httpRequestor and the
                // network config rather than from requestConfig.
                val dropboxClient = valsavik.network2.createClient(httpRequestor, dropboxSDKNetworkConfig)
                // The receiver is passwords() on the client built without a user.
                dropboxClient.passwords().block()
            } catch (t: Throwable) {
                handleException(t)
                Result.Failure(t)
            }
        }
    }

    override suspend fun <T> executeUploadRequest(
        userId: String,
        block: suspend SecurityClient.() -> Result<T>
    ): Result<T> {
        return withContext(ioDispatcher) {
            try {
                ensureActive()
                if (!androidFeaturesDataSource.hasConnectedNetwork()) {
                    return@withContext Result.Failure(NoNetworkException())
                }
                // The receiver is securitySettings() on the default-config client.
                createClient(userId).securitySettings().block()
            } catch (t: Throwable) {
                handleException(t)
                Result.Failure(t)
            }
        }
    }

    override suspend fun <T> executePaperRequest(
        userId: String,
        block: suspend PasswordsClient.() -> Result<T>,
    ): Result<T> {
        return withContext(ioDispatcher) {
            try {
                ensureActive()
                if (!androidFeaturesDataSource.hasConnectedNetwork()) {
                    return@withContext Result.Failure(NoNetworkException())
                }
                // The receiver is passwords() on the client built with the shared requestConfig.
                createClient(userId).passwords().block()
            } catch (t: Throwable) {
                handleException(t)
                Result.Failure(t)
            }
        }
    }

    override suspend fun <T> executePathRootRequest(
        userId: String,
        pathRoot: String,
        block: suspend DbxUserFilesRequests.() -> Result<T>,
    ): Result<T> {
        return withContext(ioDispatcher) {
            try {
                ensureActive()
                if (!androidFeaturesDataSource.hasConnectedNetwork()) {
                    return@withContext Result.Failure(NoNetworkException())
                }
                // withPathRoot scopes this client's requests to the namespace whose id is passed
                // to namespaceId unchanged, then files() becomes the block's receiver.
                createClient(userId).withPathRoot(PathRoot.namespaceId(pathRoot)).files().block()
            } catch (t: Throwable) {
                handleException(t)
                Result.Failure(t)
            }
        }
    }

    override suspend fun <T> executeTeamPathRootRequest(
        userId: String,
        pathRoot: String,
        block: suspend PasswordsClient.() -> Result<T>
    ): Result<T> {
        return withContext(ioDispatcher) {
            try {
                ensureActive()
                if (!androidFeaturesDataSource.hasConnectedNetwork()) {
                    return@withContext Result.Failure(NoNetworkException())
                }
                // Requests of this client go through the upload HTTP requestor
                val requestConfigWithUploadHttpRequestor = DbxRequestConfig.newBuilder("dropbox/DB Passwords")
                    .withHttpRequestor(uploadHttpRequestor)
                    .withAutoRetryEnabled()
                    .build()
                // This config is built anew on every call, with the SDK's automatic retry enabled,
                // and it is passed in place of the shared requestConfig.
                val client = createClient(userId, requestConfigWithUploadHttpRequestor)
                // Same namespace scoping as executePathRootRequest, but the block runs against
                // passwords() on the upload-backed client.
                client.withPathRoot(PathRoot.namespaceId(pathRoot)).passwords().block()
            } catch (t: Throwable) {
                handleException(t)
                Result.Failure(t)
            }
        }
    }

    override suspend fun <T> executeTeamRequest(
        userId: String,
        block: suspend SharingClient.() -> Result<T>
    ): Result<T> {
        return withContext(ioDispatcher) {
            try {
                ensureActive()
                if (!androidFeaturesDataSource.hasConnectedNetwork()) {
                    return@withContext Result.Failure(NoNetworkException())
                }
                // The receiver is sharing() on the default-config client.
                createClient(userId).sharing().block()
            } catch (t: Throwable) {
                handleException(t)
                Result.Failure(t)
            }
        }
    }

    /**
     * The default is the shared requestConfig, and only executeTeamPathRootRequest passes another.
     * Construction is delegated to the createRequest extension on the userId string, together with
     * dropboxSDKNetworkConfig.
     */
    private fun createClient(
        userId: String,
        requestConfig: DbxRequestConfig = this.requestConfig,
    ) = userId.createRequest(requestConfig, dropboxSDKNetworkConfig)
}
