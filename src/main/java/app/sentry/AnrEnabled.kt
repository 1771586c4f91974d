package app.sentry

import valsavik.variantgate.ValueSource

/**
 * Setting that tells whether Sentry ANR reporting is enabled.
 */
interface AnrEnabled : ValueSource<Boolean>
