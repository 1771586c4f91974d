/*
 * Builds RealLoggedInFeatureGatesRepo over the real gating stack: a FeatureWebService calling
 * AssignmentsClient, a disk-backed FeatureGateCache, FeatureGateRepositoryImpl, and a
 * UserExperimentInteractor. A fake AndroidFeaturesDataSourceLocal decides whether the network
 * counts as connected. With it connected, loadFeatureGates fills the repo's flags from the
 * server's assignments; without it, sharing stays off. Each repo gets its own temp cache
 * directory, so the offline case cannot read gates the online case saved.
 */
package telemetry

import app.alrero.AssignmentsClient
import app.alrero.RequestParams
import app.device.Clock
import com.dropbox.core.DbxHost
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.v2.DbxClientV2
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.valt.valtandroid.data.AndroidFeaturesDataSourceLocal
import io.valt.valtandroid.features.RealLoggedInFeatureGatesRepo
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.server.StandInServer
import valsavik.alrero.toAssignmentsMap
import valsavik.featuregate2.ExposureLogger
import valsavik.featuregate2.IgnoreCaseVariantComparator
import valsavik.featuregate2.UserExperimentInteractor
import valsavik.featuregate3.FeatureGateCache
import valsavik.featuregate3.FeatureGateRepositoryImpl
import valsavik.featuregate3.FeatureWebService
import valsavik.featuregate3.createDiskCache
import valsavik.gating.FeatureGateData

/** The signed-in gates come from the stand-in's assignments through RealLoggedInFeatureGatesRepo. */
class SharingGateTest {
    private val server = StandInServer().install()
    private val raw = DbxClientV2(
        DbxRequestConfig.newBuilder("test/1.0").build(),
        server.issueToken("ada@example.com", "Ada"),
        DbxHost.DEFAULT
    ).rawClient

    private fun repo(online: Boolean): RealLoggedInFeatureGatesRepo {
        val webService = object : FeatureWebService {
            override fun fetchFeatures(): Single<Map<String, FeatureGateData>> =
                Single.fromCallable { AssignmentsClient(raw).getAssignments(RequestParams.builder().build()).toAssignmentsMap() }
        }
        val clock = object : Clock {
            override fun getElapsedRealtimeMillis() = 0L
            override fun getWallTimeMillis() = 1000L
            override fun getUptimeMillis() = 0L
        }
        val cache = FeatureGateCache(createDiskCache(Files.createTempDirectory("gates").toFile(), Schedulers.trampoline()), Schedulers.trampoline())
        val repository = FeatureGateRepositoryImpl("AuthFeatureGate:test", webService, cache, clock, UnbuiltBindings)
        val exposures = object : ExposureLogger {
            override fun logExposure(name: String?, variant: String?, populationId: String?) {}
        }
        // The interactor is given user id "1", and the exposure logger built above ignores every
        // call.
        val interactor = UserExperimentInteractor("1", repository, exposures, IgnoreCaseVariantComparator())
        val network = object : AndroidFeaturesDataSourceLocal {
            // online is the only difference between the two tests; Play Services and autofill are
            // always reported unavailable.
            override suspend fun hasConnectedNetwork() = online
            override suspend fun isGooglePlayServicesAvailable() = false
            override fun isAutofillAvailable() = false
            override fun isAutofillEnabled() = false
        }
        // Dispatchers.Unconfined starts the repo's coroutine work in the calling thread instead of
        // a pool.
        return RealLoggedInFeatureGatesRepo(interactor, UnbuiltBindings, network, Dispatchers.Unconfined)
    }

    @Test
    fun theGatesAreReadFromTheStandInsAssignmentsOnFirstLoad() = runBlocking {
        val gates = repo(online = true)
        gates.loadFeatureGates()
        assertTrue(gates.isSharingEnabled)
        assertTrue(gates.isAutofillV2Enabled)
        assertTrue(gates.isCCPAPreferencesEnabled)
        assertFalse(gates.isPasswordsReadOnlyEnabled)
        assertFalse(gates.isAutofillDisabled)
    }

    @Test
    fun offlineTheGatesStayOff() = runBlocking {
        val gates = repo(online = false)
        gates.loadFeatureGates()
        // Offline, loadFeatureGates leaves sharing false even though the server's assignments turn
        // it on in the online test.
        assertFalse(gates.isSharingEnabled)
    }
}
