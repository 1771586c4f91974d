/*
 * Registers this device for push notifications. The first invoke fetches the Firebase token and
 * passes it to the second. The second stores the token as the local registrationId and subscribes
 * it at the remote for the given authenticated source. Both run their work through the
 * unauthenticated request runner and report outcomes as Result values.
 */
package io.valt.valtandroid.notifications

import timber.log.Timber
import valsavik.network2.RequestRunner
import valsavik.network2.Result
import valsavik.notifications.FirebaseDataSourceRemote
import valsavik.notifications.NotificationsDataSourceRemote
import io.valt.valtandroid.data.authenticated.AuthenticatedDataSourceLocal

class RealSubscribeToNotificationsUseCase(
    private val notificationsDataSourceLocal: NotificationsDataSourceLocal,
    private val dataSourceRemote: NotificationsDataSourceRemote,
    private val firebaseDataSourceRemote: FirebaseDataSourceRemote,
    private val networkClient: RequestRunner
) : SubscribeToNotificationsUseCase {

    /**
     * Fetches the current notification token and subscribes with it.
     */

    override suspend operator fun invoke(
        authenticatedDataSourceLocal: AuthenticatedDataSourceLocal
    ): Result<String> {

        return networkClient.executeUnauthenticatedRequest {

            // A token-fetch failure is returned unchanged, so no subscription is attempted and
            // registrationId keeps its earlier value.
            return@executeUnauthenticatedRequest when (val registrationIdResult = firebaseDataSourceRemote.fetchFirebaseNotificationToken()) {
                is Result.Failure -> registrationIdResult
                is Result.Success -> invoke(
                    registrationIdResult.value,
                    authenticatedDataSourceLocal
                )
            }
        }
    }

    /**
     * Stores the given token and subscribes it at the remote.
     */
    override suspend operator fun invoke(
        notificationsToken: String,
        authenticatedDataSourceLocal: AuthenticatedDataSourceLocal
    ): Result<String> {
        return networkClient.executeUnauthenticatedRequest {
            // The token is stored before the remote call, so it stays set even when subscribing
            // fails.
            notificationsDataSourceLocal.registrationId = notificationsToken
            try {
                return@executeUnauthenticatedRequest dataSourceRemote.subscribe(
                    authenticatedDataSourceLocal,
                    checkNotNull(notificationsDataSourceLocal.registrationId)
                ).also {
                    Timber.i("Subscribed to notifications")
                }
            } catch (e: Throwable) {
                return@executeUnauthenticatedRequest Result.Failure(e)
            }
        }
    }
}
