/*
 * Applies changes to a SentryAndroidOptions instance passed in by the caller.
 */
package app.sentry

import io.sentry.android.core.SentryAndroidOptions

interface SentryOptionsConfigurer {
    fun configure(options: SentryAndroidOptions)
}
