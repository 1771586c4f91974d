/*
 * Contract for a suspending check of whether an auth token is valid.
 */
package app.di

interface AuthTokenValidator {
    suspend fun isTokenValid(authToken: String): Boolean
}
