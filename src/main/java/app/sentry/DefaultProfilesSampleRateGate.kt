/*
 * Supplies the profiling sample rate through VariantSetting, built from profilingSampleRateKey,
 * the no-auth gating interactor, a SampleRateMapper and SampleRate.OFF.
 */
package app.sentry

import valsavik.variantgate.VariantSetting
import valsavik.featuregate2.NoAuthFeatureGatingInteractor

class DefaultProfilesSampleRateGate(interactor: NoAuthFeatureGatingInteractor) :
    VariantSetting<SampleRate, Double?>(
        profilingSampleRateKey, interactor, SampleRateMapper(),
        SampleRate.OFF
    ),
    ProfilingSampleRate
