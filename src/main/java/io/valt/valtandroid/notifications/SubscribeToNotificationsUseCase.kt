package io.valt.valtandroid.notifications

import valsavik.network2.Result
import io.valt.valtandroid.data.authenticated.AuthenticatedDataSourceLocal

/**
 * Subscribe the user to the notifications, based on a device token that is delivered by Firebase.
 */
interface SubscribeToNotificationsUseCase {
    /**
     * Fetches the Firebase token itself, then subscribes with it.
     */
    suspend operator fun invoke(authenticatedDataSourceLocal: AuthenticatedDataSourceLocal): Result<String>
    /**
     * Subscribes with a token the caller already holds.
     */
    suspend operator fun invoke(
        notificationsToken: String,
        authenticatedDataSourceLocal: AuthenticatedDataSourceLocal
    ): Result<String>
}
