package app.sentry

import valsavik.gates.FeatureGate
import valsavik.interactor.Account2

/**
 * Defaults to SampleRate.OFF when the gate gives no value, so profiling stays off.
 */
class DefaultProfilesSampleRateGate(interactor: Account2) :
    FeatureGate<SampleRate, Double>(
        ProfilingSampleRateKeys.profilingSampleRateKey, interactor, SampleRateMapper(),
        SampleRate.OFF
    ),
    ProfilingSampleRate
