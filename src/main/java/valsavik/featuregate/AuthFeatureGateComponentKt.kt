package valsavik.featuregate

import app.device.Clock
import valsavik.crashreporting.CrashReporterManager
import valsavik.featuregating.FeatureGatingExposureLogger
import valsavik.featuregating.V2PlatformParams
import valsavik.gatingservice.FeatureGatingWebService
import java.io.File

/**
 * Argument order must match the generated factory's create; swapping same-typed parameters would
 * compile but wire the wrong values.
 */
fun createAuthComponent(
  userId: String,
  file: File,
  featureGatingWebService: FeatureGatingWebService,
  featureGatingExposureLogger: FeatureGatingExposureLogger,
  systemTimeSource: Clock,
  variantComparator: V2PlatformParams,
  crashReporterManager: CrashReporterManager,
  singleThreadScheduler: io.reactivex.rxjava3.core.Scheduler
): FeatureGateHolder = DaggerFileCacheComponent
  .factory()
  .create(
    userId,
    file,
    featureGatingWebService,
    featureGatingExposureLogger,
    systemTimeSource,
    variantComparator,
    crashReporterManager,
    singleThreadScheduler
  )
