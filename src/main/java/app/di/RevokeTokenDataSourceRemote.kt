/*
 * Sends the revoke through the files request path and returns nothing; the runner's result is not
 * read, so callers get no outcome.
 */
package app.di

import valsavik.network2.RequestRunner
import valsavik.network2.Result

/**
 * Revokes an access token on the server (`2/auth/token/revoke`).
 */
class RevokeTokenDataSourceRemote(private val networkClient: RequestRunner) : AuthTokenRevoker {
    override suspend fun revokeToken(authToken: String) {
        networkClient.executeFilesRequest(authToken) { it.revokeToken(); Result.Success(Unit) }
    }
}
