package valsavik.featuregate

import app.device.Clock
import valsavik.crashreporting.CrashReporterManager
import valsavik.featuregating.FeatureGatingExposureLogger
import valsavik.featuregating.V2PlatformParams
import valsavik.gatingservice.FeatureGatingWebService
import java.io.File

interface NoAuthFeatureGateComponent : NoAuthFeatureGateHolder {
  /**
   * Takes the same arguments as the auth factory minus userId, since this gate is not tied to a
   * user.
   */
  interface Factory {
    fun create(
      file: File?,
      featureGatingWebService: FeatureGatingWebService?,
      featureGatingExposureLogger: FeatureGatingExposureLogger?,
      systemTimeSource: Clock?,
      variantComparator: V2PlatformParams?,
      crashReporterManager: CrashReporterManager?,
      singleThreadScheduler: io.reactivex.rxjava3.core.Scheduler?
    ): NoAuthFeatureGateHolder
  }
}
