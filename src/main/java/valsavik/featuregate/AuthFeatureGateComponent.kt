package valsavik.featuregate

import app.device.Clock
import valsavik.crashreporting.CrashReporterManager
import valsavik.featuregating.FeatureGatingExposureLogger
import valsavik.featuregating.V2PlatformParams
import valsavik.gatingservice.FeatureGatingWebService
import java.io.File

interface AuthFeatureGateComponent : FeatureGateHolder {
  /**
   * Every argument is nullable here, while createAuthComponent requires all of them non-null;
   * userId comes first, before the file.
   */
  interface Factory {
    fun create(
      userId: String?,
      file: File?,
      featureGatingWebService: FeatureGatingWebService?,
      featureGatingExposureLogger: FeatureGatingExposureLogger?,
      systemTimeSource: Clock?,
      variantComparator: V2PlatformParams?,
      crashReporterManager: CrashReporterManager?,
      singleThreadScheduler: io.reactivex.rxjava3.core.Scheduler?
    ): FeatureGateHolder
  }
}
