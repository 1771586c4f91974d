/*
 * Drives the gating stack end to end. A FeatureWebService calls AssignmentsClient over an
 * authenticated raw client, a FeatureGateCache sits over a disk cache in a temp directory,
 * FeatureGateRepositoryImpl sits on both, and DefaultExperimentInteractor answers lookups. start()
 * builds a fresh repository and interactor over the same directory, so two calls act like two app
 * starts sharing featuregating.json. The crash reporter and exposure logger are recording objects:
 * tags holds the gate map reported per repository name, and exposures holds name=variant strings.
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
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.server.StandInServer
import valsavik.alrero.toAssignmentsMap
import valsavik.crashreporting.CrashReporterManager
import valsavik.featureflags.AutofillV2Gate
import valsavik.featureflags.ReadOnlyGate
import valsavik.featuregate2.DefaultExperimentInteractor
import valsavik.featuregate2.ExposureLogger
import valsavik.featuregate2.IgnoreCaseVariantComparator
import valsavik.featuregate3.FeatureGateCache
import valsavik.featuregate3.FeatureGateRepositoryImpl
import valsavik.featuregate3.FeatureWebService
import valsavik.featuregate3.createDiskCache
import valsavik.gating.FeatureGateData
import valsavik.gating.FeatureState
import valsavik.gating.FlagValue

/**
 * A gate is read through the project's gating code from the stand-in's assignments, flips after the
 * assignment changes and a refresh runs, and is read from featuregating.json on the next start.
 */
class FeatureGateRefreshTest {
    private val server = StandInServer().install()
    private val dir: File = Files.createTempDirectory("gates").toFile()
    private val raw = DbxClientV2(
        DbxRequestConfig.newBuilder("test/1.0").build(),
        server.issueToken("ada@example.com", "Ada"),
        DbxHost.DEFAULT
    ).rawClient

    private val webService = object : FeatureWebService {
        override fun fetchFeatures(): Single<Map<String, FeatureGateData>> =
            Single.fromCallable { AssignmentsClient(raw).getAssignments(RequestParams.builder().build()).toAssignmentsMap() }
    }
    /**
     * A fixed clock keeps the repository's timestamps repeatable: wall time is always 1000 ms, and
     * elapsed and uptime are 0.
     */
    private val clock = object : Clock {
        override fun getElapsedRealtimeMillis() = 0L
        override fun getWallTimeMillis() = 1000L
        override fun getUptimeMillis() = 0L
    }
    val tags = mutableMapOf<String, Map<String, String>>()
    private val crashReporter = object : CrashReporterManager {
        override fun initialize() {}
        override fun start() {}
        override fun setRepositoryFeatureGates(repositoryName: String, featureGates: Map<String, String>) {
            tags[repositoryName] = featureGates
        }
        override fun setAttribute(attribute: String, value: String) {}
        override fun setDeviceId(deviceId: String) {}
        override fun setUserIdentifier(identifier: String?) {}
    }
    val exposures = mutableListOf<String>()
    private val exposureLogger = object : ExposureLogger {
        override fun logExposure(name: String?, variant: String?, populationId: String?) {
            exposures += "$name=$variant"
        }
    }

    /** A started app: the gate cache over the directory's file, and the interactor on top. */
    private fun start(): Pair<FeatureGateRepositoryImpl, DefaultExperimentInteractor> {
        // Both the disk cache and FeatureGateCache get trampoline, so cache reads and writes run
        // on the calling thread rather than a background pool.
        val cache = FeatureGateCache(createDiskCache(dir, Schedulers.trampoline()), Schedulers.trampoline())
        val repository = FeatureGateRepositoryImpl("AuthFeatureGate:test", webService, cache, clock, crashReporter)
        return repository to DefaultExperimentInteractor(repository, exposureLogger, IgnoreCaseVariantComparator())
    }

    /**
     * Yields null unless the gate is Received, so the assertions tell a loaded variant apart from
     * a gate that was never loaded.
     */
    private fun DefaultExperimentInteractor.autofillV2(): FlagValue? =
        (getGate(AutofillV2Gate.autofillV2Gate) as? FeatureState.Received<FlagValue>)?.variant

    @Test
    fun aGateFlipsAfterARefreshAndIsReadFromTheFileOnTheNextStart() {
        val (repository, gates) = start()
        // Nothing has been fetched yet, so the lookup gives NotReceived instead of a default
        // variant.
        assertTrue(gates.getGate(AutofillV2Gate.autofillV2Gate) is FeatureState.NotReceived)

        // Awaiting the session performs the first fetch; afterwards the crash reporter holds the
        // gate map under "AuthFeatureGate:test".
        gates.session.blockingAwait()
        assertEquals(FlagValue.ON, gates.autofillV2())
        assertEquals("ON", tags["AuthFeatureGate:test"]!!["passwords_autofill_v2"])

        // The assignment is changed on the server, then refresh() fetches again; the OFF check and
        // the file check follow that refetch.
        server.assignments["passwords_autofill_v2"] = "OFF"
        repository.refresh().blockingAwait()
        assertEquals(FlagValue.OFF, gates.autofillV2())
        assertTrue(File(dir, "featuregating.json").exists())

        // No session or refresh is awaited on this second start, so its OFF values can only come
        // from the featuregating.json written earlier.
        val (_, nextStart) = start()
        assertEquals(FlagValue.OFF, nextStart.autofillV2())
        assertEquals(
            FlagValue.OFF,
            (nextStart.getGate(ReadOnlyGate.readOnlyGate) as FeatureState.Received<FlagValue>).variant
        )
        // An exposure is logged for each lookup of an active variant, never for OFF
        assertEquals(listOf("passwords_autofill_v2=ON"), exposures)
    }
}
