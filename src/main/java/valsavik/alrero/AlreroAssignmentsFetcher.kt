/*
 * Wraps a blocking assignment fetch in a Single that runs on the given scheduler and emits the
 * feature map. Subclasses supply fetchAssignments, and fetchFeatures converts its result with
 * toAssignmentsMap. Errors from the Dropbox API reach the subscriber through onError rather than
 * being thrown to the caller.
 */
package valsavik.alrero

import com.dropbox.core.BadResponseException
import com.dropbox.core.DbxException
import com.dropbox.core.InvalidAccessTokenException
import com.dropbox.core.NetworkIOException
import com.dropbox.core.RetryException
import com.dropbox.core.v2.stormcrowservicer.GetAssignmentsErrorException
import valsavik.featuregate3.FeatureWebService
import valsavik.gating.FeatureGateData
import app.alrero.AssignmentList
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/**
 * subscribeOn picks the thread the fetch runs on. Single.create runs its body again for every
 * subscription, so each subscriber triggers its own request.
 */
abstract class AlreroAssignmentsFetcher(private val subscribeOn: Scheduler) : FeatureWebService {
    override fun fetchFeatures(): Single<Map<String, FeatureGateData>> {
        // Fetches on subscription and reports API failures to the subscriber.
        return Single.create<Map<String, FeatureGateData>> { emitter ->
            try {
                val assignments: AssignmentList = this.fetchAssignments()
                emitter.onSuccess(assignments.toAssignmentsMap())
            } catch (e: GetAssignmentsErrorException) {
                emitter.onError(e)
            } catch (e: DbxException) {
                emitter.onError(e)
            }
        }.subscribeOn(subscribeOn)
    }

    /**
     * fetchFeatures uses the returned list at once, so implementations must return a complete
     * result or throw one of these.
     */
    @Throws(
        BadResponseException::class,
        InvalidAccessTokenException::class,
        NetworkIOException::class,
        RetryException::class,
        GetAssignmentsErrorException::class
    )
    abstract fun fetchAssignments(): AssignmentList
}
