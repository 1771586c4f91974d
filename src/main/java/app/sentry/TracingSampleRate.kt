package app.sentry

import valsavik.variantgate.ValueSource

/**
 * Setting for the Sentry tracing sample rate.
 */
interface TracingSampleRate : ValueSource<Double?>
