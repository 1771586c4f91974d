/*
 * Interface over Sentry calls: tags, user, events, breadcrumbs in BreadcrumbWrapper form, and
 * Android initialization with an options callback.
 */
package app.sentry

import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.protocol.User

interface SentryWrapper {
    fun setTag(key: String, value: String)
    fun setUser(user: User)
    fun captureEvent(event: SentryEvent)
    fun addBreadcrumb(breadcrumb: BreadcrumbWrapper)
    fun initialize(config: Sentry.OptionsConfiguration<SentryAndroidOptions>)
}
