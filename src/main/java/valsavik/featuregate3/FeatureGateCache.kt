/*
 * Exposes feature gating data as a stream backed by a disk cache. The stream emits the disk value,
 * or defaults if reading fails, then each value saved through updateWith. Updates start from the
 * disk value, apply the caller's function, save, and only push to observers once the save
 * completes.
 */
package valsavik.featuregate3

import io.reactivex.rxjava3.subjects.ReplaySubject
import valsavik.cache2.CachedValue
import valsavik.gating.FeatureGatingRepositoryData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.observables.ConnectableObservable

/**
 * Keeps the latest [FeatureGatingRepositoryData] in memory, backed by a disk cache.
 */

internal class FeatureGateCache(
  diskCache: CachedValue<FeatureGatingRepositoryData>,
  private val subscribeOn: Scheduler
) : FeatureCache {
  private val subject: ReplaySubject<FeatureGatingRepositoryData>
  private val cacheStream: ConnectableObservable<FeatureGatingRepositoryData>

  private fun loadFromDisk(): Single<FeatureGatingRepositoryData> {
    // Falls back to default data when the disk cache cannot be read
    return diskCache.value.toSingle().onErrorReturn { FeatureGatingRepositoryData.create() }
  }

  /**
   * A failed save completes with an error and nothing reaches observers.
   */
  override fun updateWith(block: (FeatureGatingRepositoryData) -> FeatureGatingRepositoryData): Completable {
    return loadFromDisk().map { e: FeatureGatingRepositoryData -> block(e) }
      .flatMapCompletable { e: FeatureGatingRepositoryData -> saveAndPersist(e) }
      .subscribeOn(subscribeOn)
  }

  override fun observe(): Observable<FeatureGatingRepositoryData> {
    return cacheStream.autoConnect()
  }

  /**
   * Blocks the calling thread until the stream yields a value.
   */
  override val current: FeatureGatingRepositoryData
    get() = observe().blockingNext().first()
  private val diskCache: CachedValue<FeatureGatingRepositoryData>

  private fun saveAndPersist(featureRepositoryData: FeatureGatingRepositoryData): Completable {
    return diskCache.save(featureRepositoryData).doOnComplete {
      subject.onNext(featureRepositoryData)
    }
  }

  init {
    // Must be set before the stream below is built, since loadFromDisk reads it.
    this.diskCache = diskCache
    subject = ReplaySubject.createWithSize(1)
    // replay(1) lets each later subscriber get the latest value at once.
    cacheStream = loadFromDisk().toObservable().concatWith(
      subject
    )
      .subscribeOn(this.subscribeOn).replay(1)
  }
}
