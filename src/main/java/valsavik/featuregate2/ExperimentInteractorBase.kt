package valsavik.featuregate2

import valsavik.featuregate3.FeatureGateRepository
import valsavik.gating.FeatureGateBase
import valsavik.gating.FeatureGateData
import valsavik.gating.FeatureState
import valsavik.gating.FeatureVariant
import io.reactivex.rxjava3.core.Completable

abstract class ExperimentInteractorBase(repo: FeatureGateRepository, logger: ExposureLogger, variantComparator: VariantComparator) : FeatureGateSource {

    private val repository:FeatureGateRepository
    private val logger:ExposureLogger
    private val variantComparator: VariantComparator

    init {
        this.repository = repo
        this.logger = logger
        this.variantComparator = variantComparator
    }

    /**
     * Calls refresh() anew on every read; nothing is cached.
     */
    override val session: Completable
        get() {
            return this.repository.refresh()
        }

    override fun <V> getGate(featureGate: FeatureGateBase<V>): FeatureState<V> where V : Enum<V>, V : FeatureVariant {
        return this.toGate(this.getFeature(featureGate.featureName, true), featureGate.variantClass)
    }

    /**
     * Null data logs nothing; otherwise only variants other than exactly "OFF" are logged.
     */
    private fun logExposure(data: FeatureGateData?): Unit? {
        return data?.let {
            val variantName = data.variantName
            if (isActiveVariant(variantName)) {
                val populationId = populationIdToString(data.populationId)
                logger.logExposure(data.featureName, variantName, populationId)
            }
        }
    }

    /**
     * Open so subclasses can change the lookup; passing false skips exposure logging.
     */
    open fun getFeature(featureName:String, shouldExpose:Boolean):FeatureGateData? {
        val featureGate = repository.getFeatureGate(featureName)
        if (shouldExpose) {
            logExposure(featureGate)
        }
        return featureGate
    }

    /**
     * For example, null gives "0" and 42 gives "42".
     */
    fun populationIdToString(populationId:Int?):String {
        return (populationId ?: 0).toString()
    }

    /**
     * Case-sensitive: only "OFF" is inactive, so "off" and a null name both count as active.
     */
    fun isActiveVariant(variantName:String?):Boolean {
        return !variantName.equals("OFF")
    }

    /**
     * Null data gives NotReceived; otherwise the first constant in declaration order whose key the
     * comparator matches gives Received, and no match gives UnknownVariant with the raw name.
     */
    protected fun <V> toGate(gateData: FeatureGateData?, type:Class<V>): FeatureState<V> where V : Enum<V>, V : FeatureVariant {
        return if (gateData == null) {
            FeatureState.NotReceived()
        } else {
            val foundVal = type.enumConstants?.firstOrNull {
                variantComparator.isSameVariant(gateData.variantName, it.key)
            }
            if (foundVal == null) FeatureState.UnknownVariant(gateData.variantName) else FeatureState.Received(foundVal)
        }
    }
}
