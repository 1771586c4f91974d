package app.sentry

import valsavik.variantgate.VariantSetting
import valsavik.featuregate2.Account2

/**
 * Defaults to SampleRate.OFF when the gate gives no value, so profiling stays off.
 */
class DefaultProfilesSampleRateGate(interactor: Account2) :
    VariantSetting<SampleRate, Double?>(
        profilingSampleRateKey, interactor, SampleRateMapper(),
        SampleRate.OFF
    ),
    ProfilingSampleRate
