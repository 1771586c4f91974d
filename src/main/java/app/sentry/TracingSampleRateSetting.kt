package app.sentry

import valsavik.featuregate2.NoAuthFeatureGatingInteractor
import valsavik.variantgate.VariantSetting

/**
 * Configuration value object that determines sentry transaction sample rate.
 * Default is "off" (no transactions)
 */
class TracingSampleRateSetting(
    interactor: NoAuthFeatureGatingInteractor
) : VariantSetting<SampleRate, Double?>(
    tracingSampleRateKey,
    interactor,
    SampleRateMapper(),
    SampleRate.OFF
),
TracingSampleRate
