/*
 * Checks that the assignments fetcher turns the server's assignments into gates keyed by name, and
 * that it passes a refused token's API error to the subscriber. Each test builds its own fetcher
 * that overrides fetchAssignments to call AssignmentsClient over an SDK raw client made from the
 * given token. Because of that override, fetchFeatures runs the fetcher's own mapping and error
 * path against the server.
 */
package telemetry

import app.alrero.AssignmentList
import app.alrero.AssignmentsClient
import app.alrero.RequestParams
import com.dropbox.core.DbxException
import com.dropbox.core.DbxHost
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.v2.DbxClientV2
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import standin.server.StandInServer
import valsavik.alrero.AlreroAssignmentsFetcher

/** The assignments fetcher answers the gate refresh with the stand-in's assignments, and hands API failures to the subscriber. */
class AssignmentsFetcherTest {
    private val server = StandInServer().install()

    /**
     * Schedulers.trampoline runs the fetch on the calling thread, so blockingGet and test() see
     * the result or error without waiting on another thread.
     */
    private fun fetcher(token: String) = object : AlreroAssignmentsFetcher(Schedulers.trampoline()) {
        override fun fetchAssignments(): AssignmentList {
            val raw = DbxClientV2(DbxRequestConfig.newBuilder("test/1.0").build(), token, DbxHost.DEFAULT).rawClient
            return AssignmentsClient(raw).getAssignments(RequestParams.builder().build())
        }
    }

    @Test
    fun theFetchedGatesAreTheStandInsAssignments() {
        val gates = fetcher(server.issueToken("ada@example.com", "Ada")).fetchFeatures().blockingGet()
        assertEquals("ON", gates["passwords_android_sharing"]!!.variantName)
        assertEquals("OFF", gates["mobile_passwords_android_read_only"]!!.variantName)
    }

    @Test
    fun aRefusedTokenFailsTheFetch() {
        fetcher("not-a-token").fetchFeatures().test().assertError(DbxException::class.java)
    }
}
