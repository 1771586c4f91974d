/*
 * Builds the holder that needs no user id through ResourceCacheComponent's builder, forwarding
 * every argument unchanged.
 */
package valsavik.featuregate

import app.device.Clock
import valsavik.crashreporting.CrashReporterManager
import valsavik.featuregate2.ExposureLogger as FeatureGatingExposureLogger
import valsavik.featuregate2.VariantComparator as V2PlatformParams
import valsavik.featuregate3.FeatureWebService as FeatureGatingWebService
import java.io.File

/**
 * Each parameter is non-null; values reach create positionally in declaration order, so any change
 * to either parameter list must keep the two orders matched.
 */
fun createNoAuthComponent(
  file: File,
  featureGatingWebService: FeatureGatingWebService,
  featureGatingExposureLogger: FeatureGatingExposureLogger,
  systemTimeSource: Clock,
  variantComparator: V2PlatformParams,
  crashReporterManager: CrashReporterManager,
  singleThreadScheduler: io.reactivex.rxjava3.core.Scheduler
): NoAuthFeatureGateHolder = ResourceCacheComponent
  .newBuilder()
  .create(
    file,
    featureGatingWebService,
    featureGatingExposureLogger,
    systemTimeSource,
    variantComparator,
    crashReporterManager,
    singleThreadScheduler
  )
