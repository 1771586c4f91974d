/*
 * Refreshes feature gates from a web service into a FeatureCache and answers lookups from the
 * cached data. A refresh replaces the web features while keeping the cached overrides and override
 * flag, and stamps the wall-clock time; it also reports the fetched gates to the crash reporter.
 * Lookups merge overrides over web features when overrides are enabled, and return an empty map or
 * null on any error.
 */
package valsavik.featuregate3

import timber.log.Timber
import valsavik.crashreporting.CrashReporterManager
import app.device.Clock
import valsavik.gating.FeatureGateData
import valsavik.gating.FeatureGatingRepositoryData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Responsible for syncing web service features with the [FeatureCache]
 */
class FeatureGateRepositoryImpl(
  private val repositoryName: String, private val webService: FeatureWebService,
  private val cache: FeatureCache, private val systemTimeSource: Clock,
  private val crashReporterManager: CrashReporterManager
) : FeatureGateRepository, FeatureSource {

  private var disposables = CompositeDisposable()

  /**
   * Updates the cached data to the newly fetched features
   * @param webServiceFeatures The features fetched from the web service
   * @return [Completable] indicating whether the cache was successfully updated
   */
  private fun onWebFeaturesFetched(webServiceFeatures: Map<String, FeatureGateData>): Completable {
    val updateCacheCompletable = cache.updateWith { e: FeatureGatingRepositoryData ->
      FeatureGatingRepositoryData(
        webServiceFeatures,
        e.overrideFeatures,
        e.useOverrides,
        systemTimeSource.getWallTimeMillis()
      )
    }
    // Runs as soon as this method is called, before the returned Completable is subscribed, so the
    // crash reporter gets the features even if the cache update later fails or never runs.
    saveFeatures(webServiceFeatures)
    return updateCacheCompletable
  }

  override fun refresh(): Completable {
    return webService.fetchFeatures().flatMapCompletable { webServiceFeatures ->
      onWebFeaturesFetched(
        webServiceFeatures
      )
    }
  }

  override fun getFeatureGate(name: String): FeatureGateData? {
    try {
      return getAllFeatures()[name]
    } catch (e: Throwable) {
      // IGNORED intentionally
    }
    return null
  }

  /**
   * Returns the current feature gates, or an empty map if they cannot be read.
   */
  override fun getAllFeatures(serverOnly: Boolean): Map<String, FeatureGateData> {
    // Both reads go through cache.current, which blocks until the cache emits; a null web map
    // gives an empty map.
    try {
      if (serverOnly) {
        return cache.current.webServiceFeatures ?: return HashMap()
      }
      return mergedFeatures(cache.current)
    } catch (e: Throwable) {
      // IGNORED intentionally
    }
    return HashMap()
  }

  private fun extractFeatures(data: FeatureGatingRepositoryData): Map<String, FeatureGateData> {
    return data.overrideFeatures ?: return HashMap()
  }

  private val featureGates: Observable<Map<String, FeatureGateData>> =
    cache.observe().map { extractFeatures(it) }.distinctUntilChanged()

  private val enabled: Observable<Boolean> = cache.observe().map { isEnabled(it) }.distinctUntilChanged()


  private fun isEnabled(data: FeatureGatingRepositoryData): Boolean {
    return data.useOverrides ?: false
  }

  /**
   * Example: web {a:1, b:1}, overrides {b:2, c:1}; with useOverrides true the result is {a:1, b:2,
   * c:1}, while false or null returns the web map unchanged.
   */
  private fun mergedFeatures(featureRepositoryData: FeatureGatingRepositoryData): Map<String, FeatureGateData> {
    if (featureRepositoryData.useOverrides != true) {
      return featureRepositoryData.webServiceFeatures ?: return HashMap()
    }
    val featureGatings =
      (featureRepositoryData.webServiceFeatures ?: HashMap()).toMutableMap()
    featureGatings.putAll(featureRepositoryData.overrideFeatures ?: HashMap())
    return featureGatings
  }

  private val featureMap: Observable<Map<String, FeatureGateData>> =
    cache.observe().map { mergedFeatures(it) }

  private fun saveFeatures(data: Map<String, FeatureGateData>) {
    Timber.i("Updated featureGates in $repositoryName")
    // Keyed by each value's featureName, not the map key; a repeated featureName keeps the last
    // variant.
    val map = data.values.associate { element -> element.featureName to element.variantName }
    crashReporterManager.setRepositoryFeatureGates(repositoryName, map)
    crashReporterManager.initialize()
  }

  companion object
}
