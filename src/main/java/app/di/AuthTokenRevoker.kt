/*
 * Contract for a suspending call that revokes the given auth token.
 */
package app.di

interface AuthTokenRevoker {
    suspend fun revokeToken(authToken: String)
}
