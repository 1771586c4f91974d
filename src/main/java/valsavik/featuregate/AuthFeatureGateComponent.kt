/*
 * Declares how a user-scoped feature gate holder is built: a nested Factory turns a user id, a
 * file and supporting services into a FeatureGateHolder.
 */
package valsavik.featuregate

import app.device.Clock
import valsavik.crashreporting.CrashReporterManager
import valsavik.featuregate2.ExposureLogger
import valsavik.featuregate2.VariantComparator
import valsavik.featuregate3.FeatureWebService
import java.io.File

interface AuthFeatureGateComponent : FeatureGateHolder {
  interface Factory {
    /**
     * Parameters are all nullable here, whereas createAuthComponent requires each one non-null.
     */
    fun create(
      userId: String?,
      file: File?,
      featureGatingWebService: FeatureWebService?,
      featureGatingExposureLogger: ExposureLogger?,
      systemTimeSource: Clock?,
      variantComparator: VariantComparator?,
      crashReporterManager: CrashReporterManager?,
      singleThreadScheduler: io.reactivex.rxjava3.core.Scheduler?
    ): FeatureGateHolder
  }
}
