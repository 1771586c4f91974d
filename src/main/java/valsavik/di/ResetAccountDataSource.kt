/*
 * One suspend call that takes the account's auth token.
 */
package valsavik.di

/**
 * Resets the signed-in account on the server; true when the server reset it.
 */
interface ResetAccountDataSource {
    suspend fun resetAccount(authToken: String): Boolean
}
