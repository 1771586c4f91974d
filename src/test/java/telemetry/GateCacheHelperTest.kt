/*
 * Checks the gate helpers' naming and cache lookup. For user "42", the auth helper's cache path is
 * "AuthFeatureGate:42", while the no-auth helper's resource name has no user part. A cache
 * resolved over a fresh, empty temp directory completes without emitting a value.
 */
package telemetry

import io.reactivex.rxjava3.schedulers.Schedulers
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Test
import valsavik.featuregate.AuthFeatureGateHelper
import valsavik.featuregate.CachePathProvider
import valsavik.featuregate.FileCacheProvider
import valsavik.featuregate.NoAuthFeatureGateHelper
import valsavik.featuregate.ResourceNameProvider

/** The gate components' helpers key the signed-in cache by user and read an absent cache file as empty. */
class GateCacheHelperTest {
    @Test
    fun theKeysAndAnAbsentCacheFile() {
        val helper = AuthFeatureGateHelper()
        assertEquals("AuthFeatureGate:42", CachePathProvider.resolvePath(helper, "42"))
        assertEquals("NoAuthFeatureGate", ResourceNameProvider.resolveName(NoAuthFeatureGateHelper()))

        val file = Files.createTempDirectory("gates").toFile()
        FileCacheProvider.resolveCache(helper, file, Schedulers.trampoline()).value.test().assertComplete().assertNoValues()
    }
}
