/*
 * Supplies the key name and disk cache for the feature gate that is not tied to a user.
 */
package valsavik.featuregate

import valsavik.cache2.CachedValue
import valsavik.gating.FeatureGatingRepositoryData
import valsavik.featuregate3.createDiskCache
import java.io.File

class NoAuthFeatureGateHelper {
  /**
   * Constant; no id is appended.
   */
  val keyName: String
    get() = "NoAuthFeatureGate"

  fun createFeatureGateCache(file: File, subscribeOn: io.reactivex.rxjava3.core.Scheduler): CachedValue<FeatureGatingRepositoryData> =
    createDiskCache(file, subscribeOn)
}
