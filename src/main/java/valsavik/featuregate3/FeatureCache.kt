package valsavik.featuregate3

import valsavik.gating.FeatureGatingRepositoryData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * Stores [FeatureGatingRepositoryData] in memory
 */
interface FeatureCache {
  /**
   * Updates the cached data and disk representation with the given value
   * @param block A higher order function that takes the current cached value and returns a cached value with value(s) to be updated
   * @return [Completable] indicating whether the update succeeded.
   */
  fun updateWith(block: (FeatureGatingRepositoryData) -> FeatureGatingRepositoryData): Completable

  /**
   * Returns a stream of the contents of the cache.
   */
  fun observe(): Observable<FeatureGatingRepositoryData>
  /**
   * Synchronous snapshot of the cached data. In FeatureGateCache this read blocks the caller until
   * the stream yields a value.
   */
  val current: FeatureGatingRepositoryData
}
