package valsavik.featuregate3

import valsavik.cache2.CachedValue
import valsavik.cache2.CachedValueFactory
import valsavik.gating.FeatureGatingRepositoryData
import io.reactivex.rxjava3.core.Scheduler
import java.io.File

/**
 * Creates a [CachedValue] from the provided [File]
 *
 * @param file A [File] indicating the cache directory
 * @param subscribeOn A [Scheduler] indicating which thread to perform subscribing on
 * @return [CachedValue] of [FeatureGatingRepositoryData]
 */
fun createDiskCache(file: File, subscribeOn: Scheduler): CachedValue<FeatureGatingRepositoryData> {
  // Data lives in featuregating.json inside the given directory, so caches built on the same
  // directory share one file.
  return CachedValueFactory.create(File(file, "featuregating.json"), FeatureGatingRepositoryData::class.java, subscribeOn = subscribeOn)
}
