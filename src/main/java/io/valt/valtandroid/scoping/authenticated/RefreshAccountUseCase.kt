/*
 * Contract for refreshing the stored account data with an auth token.
 */
package io.valt.valtandroid.scoping.authenticated

interface RefreshAccountUseCase {
    suspend operator fun invoke(authToken: String)
}
