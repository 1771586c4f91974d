package app.sentry

import valsavik.settings.Setting

/**
 * Setting for the Sentry tracing sample rate.
 */
interface TracingSampleRate : Setting<Double>
