package valsavik.featuregate3

import valsavik.Qb.b
import valsavik.cache2.CachedValue
import valsavik.gating.FeatureGatingRepositoryData
import valsavik.tb.a
import valsavik.tb.l
import valsavik.tb.o
import valsavik.tb.p

/**
 * Keeps the latest [FeatureGatingRepositoryData] in memory, backed by a disk cache.
 */

internal class FeatureGateCache(
  diskCache: CachedValue<FeatureGatingRepositoryData>,
  private val subscribeOn: o
) : FeatureCache {
  private val subject: b<FeatureGatingRepositoryData>
  private val cacheStream: valsavik.Lb.a<FeatureGatingRepositoryData>

  private fun loadFromDisk(): p<FeatureGatingRepositoryData> {
    // Falls back to default data when the disk cache cannot be read
    return diskCache.value.f().onErrorReturn { FeatureGatingRepositoryData.createDefault() }
  }

  override fun updateWith(block: (FeatureGatingRepositoryData) -> FeatureGatingRepositoryData): a {
    // Reads the persisted value from disk, not the in-memory stream, so block always sees what was
    // last saved.
    return loadFromDisk().d { e: FeatureGatingRepositoryData -> block(e) }
      .flatMapCompletable { e: FeatureGatingRepositoryData -> saveAndPersist(e) }
      .subscribeOn(subscribeOn)
  }

  override fun observe(): l<FeatureGatingRepositoryData> {
    // The disk load starts with the first subscriber; later subscribers share that connection.
    return cacheStream.autoConnect()
  }

  override val current: FeatureGatingRepositoryData
    get() = observe().blockingNext().first()
  private val diskCache: CachedValue<FeatureGatingRepositoryData>

  private fun saveAndPersist(featureRepositoryData: FeatureGatingRepositoryData): a {
    // Observers are updated only after the disk write completes, so a failed save leaves them on
    // the old value.
    return diskCache.save(featureRepositoryData).d {
      subject.f(featureRepositoryData)
    }
  }

  init {
    // Must be assigned before cacheStream is built, because loadFromDisk reads it.
    this.diskCache = diskCache
    // Must exist before cacheStream is built, which takes subject as an input.
    subject = b.createWithSize(1)
    cacheStream = loadFromDisk().h().j(
      subject
    )
      .w(this.subscribeOn).s(1)
  }
}
