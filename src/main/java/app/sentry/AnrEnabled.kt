package app.sentry

import valsavik.settings.Setting

/**
 * Setting that tells whether Sentry ANR reporting is enabled.
 */
interface AnrEnabled : Setting<Boolean>
