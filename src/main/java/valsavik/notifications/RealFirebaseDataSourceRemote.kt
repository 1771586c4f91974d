/*
 * Obtains the Firebase messaging token through a suspending call. It first checks for Google Play
 * services and fails at once if they are missing. Otherwise it turns the callback-based token task
 * into a coroutine with suspendCoroutine, and the nested listener maps the task's outcome to a
 * Result.
 */
package valsavik.notifications

import com.google.firebase.messaging.FirebaseMessaging
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import valsavik.network2.Result
import io.valt.valtandroid.data.AndroidFeaturesDataSourceLocal
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RealFirebaseDataSourceRemote(private val androidFeaturesDataSource: AndroidFeaturesDataSourceLocal) :
    FirebaseDataSourceRemote {

    /**
     * Resumes the waiting coroutine on each onComplete call: Success when the task succeeds with a
     * non-null token, and Failure when the token is null or the task fails.
     */
    private class TokenCompleteListener<TResult>(
        private val continuation: Continuation<Result<String>>
    ): OnCompleteListener<String> {
        override fun onComplete(task: Task<String>) {
            if(task.isSuccessful) {
                val token = task.result
                if(token != null) {
                    continuation.resume(Result.Success(token))
                } else {
                    continuation.resume(Result.Failure(Exception("token is null")))
                }
            } else {
                continuation.resume(Result.Failure(Exception("Firebase failed")))
            }
        }
    }

    override suspend fun fetchFirebaseNotificationToken(): Result<String> {
        // Skips the Firebase call entirely when Play services are unavailable.
        if (!androidFeaturesDataSource.isGooglePlayServicesAvailable()) {
            return Result.Failure(Exception("No Google play services"))
        }

        val data = suspendCoroutine<Result<String>> { continuation ->
            try {
                // Requests the messaging token; the listener resumes with the outcome
                FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenCompleteListener<String>(continuation))
            } catch (e: Exception) {
                continuation.resume(Result.Failure(Exception("Firebase failed")))
            }
        }

        return data
    }
}
