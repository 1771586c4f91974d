package app.sentry

import valsavik.variantgate.ValueSource

/**
 * Setting for the Sentry profiling sample rate.
 */
interface ProfilingSampleRate : ValueSource<Double?>
