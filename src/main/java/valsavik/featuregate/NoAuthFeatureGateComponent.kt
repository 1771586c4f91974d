/*
 * Declares how the feature gate holder without a user id is built: a nested Factory turns a file
 * and supporting services into a NoAuthFeatureGateHolder.
 */
package valsavik.featuregate

import app.device.Clock
import valsavik.crashreporting.CrashReporterManager
import valsavik.featuregate2.ExposureLogger
import valsavik.featuregate2.VariantComparator
import valsavik.featuregate3.FeatureWebService
import java.io.File

interface NoAuthFeatureGateComponent : NoAuthFeatureGateHolder {
  interface Factory {
    /**
     * Every parameter is nullable, unlike in createNoAuthComponent.
     */
    fun create(
      file: File?,
      featureGatingWebService: FeatureWebService?,
      featureGatingExposureLogger: ExposureLogger?,
      systemTimeSource: Clock?,
      variantComparator: VariantComparator?,
      crashReporterManager: CrashReporterManager?,
      singleThreadScheduler: io.reactivex.rxjava3.core.Scheduler?
    ): NoAuthFeatureGateHolder
  }
}
