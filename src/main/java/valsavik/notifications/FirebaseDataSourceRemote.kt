/*
 * Declares a suspending source of a Firebase notification token, reported as a Result.
 */
package valsavik.notifications

import valsavik.network2.Result

interface FirebaseDataSourceRemote {
    suspend fun fetchFirebaseNotificationToken(): Result<String>
}
