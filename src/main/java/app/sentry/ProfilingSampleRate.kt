package app.sentry

import valsavik.settings.Setting

/**
 * Setting for the Sentry profiling sample rate.
 */
interface ProfilingSampleRate : Setting<Double>
