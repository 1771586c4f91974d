/*
 * Supplies the user-scoped gate's cache key and its disk cache of feature gating data.
 */
package valsavik.featuregate

import valsavik.cache2.CachedValue
import valsavik.gating.FeatureGatingRepositoryData
import valsavik.featuregate3.createDiskCache
import java.io.File

class AuthFeatureGateHelper {
    /**
     * Creates a Key representing the user entity.
     */
    fun createUserKey(userId: String): String {
        // Joins the fixed key name and the id with a colon: id "42" gives "AuthFeatureGate:42".
        return "$KEY_NAME:$userId"
    }

    fun createFeatureGateCache(file: File, subscribeOn: io.reactivex.rxjava3.core.Scheduler): CachedValue<FeatureGatingRepositoryData> =
        createDiskCache(file, subscribeOn)

    companion object {
        private const val KEY_NAME = "AuthFeatureGate"
    }
}
