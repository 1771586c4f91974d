/*
 * Filters out repeated exposure reports per feature name, then sends an analytics exposure event
 * and an experimentation event that carries device and app identifiers.
 */
package valsavik.experiment

import valsavik.skeleton.AppInfoProvider as AppInfo
import valsavik.device.DeviceIdProvider as DeviceIdStorage
import valsavik.analytics2.EventFactory
import valsavik.analytics2.EventListener
import valsavik.analytics3.ExperimentationEvent
import valsavik.measure.MeasureMarker
import valsavik.featuregate2.ExposureLogger as VariantRecorder

/**
 * Records each new variant of a feature once: an exposure event goes to analytics and an
 * experimentation event goes to the uploader.
 */
class ExperimentVariantLogger(private val logger: EventListener, private val udcl: MeasureMarker, deviceIdStorage: DeviceIdStorage, private val appInfoProvider: AppInfo) : VariantRecorder {

    /**
     * Keeps only the latest key per feature, null name included, so switching from A to B and back
     * to A logs three times.
     */
    private val variantsByFeature = HashMap<String?, String>()

    /**
     * Looked up on the first exposure that passes the filter, then reused.
     */
    private val deviceId by lazy { deviceIdStorage.deviceIds.deviceId }

    override fun logExposure(name: String?, variant: String?, populationId: String?) {
        // A change in either part counts as new: variant "B" with population null gives "B-null",
        // unlike "B-p1".
        val previousVariant = "${variant}-${populationId}"
        if (previousVariant != variantsByFeature[name]) {
            variantsByFeature[name] = previousVariant
            EventFactory.exposureEvent()
                .withAttribute("feature", name)
                .withAttribute("variant", variant)
                .withAttribute("population_id", populationId)
                .dispatch(logger)

            val event: ExperimentationEvent = ExperimentationEvent()
                .setFeature(name)
                .setHostId(deviceId)
                .setAppId(appInfoProvider.appId)
                .setPopulationId(populationId)
                .setIsImplicit(true)
                .setExperimentVariant(variant)
            // Runs only after the map is updated and the analytics event is dispatched.
            udcl.mark(event)
        }
    }
}
