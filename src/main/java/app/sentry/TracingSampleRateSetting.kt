package app.sentry

import valsavik.featuregate2.Account2
import valsavik.variantgate.VariantSetting

/**
 * Configuration value object that determines sentry transaction sample rate.
 * Default is "off" (no transactions)
 */
class TracingSampleRateSetting(
    interactor: Account2
) : VariantSetting<SampleRate, Double?>(
    tracingSampleRateKey,
    interactor,
    SampleRateMapper(),
    SampleRate.OFF
),
TracingSampleRate
