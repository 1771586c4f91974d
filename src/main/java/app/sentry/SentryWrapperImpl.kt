/*
 * Forwards each SentryWrapper call to the static Sentry API; the stored context is read only by
 * initialize.
 */
package app.sentry

import android.content.Context
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.protocol.User

class SentryWrapperImpl(
    private val context: Context
) : SentryWrapper {
    override fun setTag(key: String, value: String) {
        Sentry.setTag(key, value)
    }

    override fun setUser(user: User) {
        Sentry.setUser(user)
    }

    override fun captureEvent(event: SentryEvent) {
        Sentry.captureEvent(event)
    }

    override fun addBreadcrumb(breadcrumb: BreadcrumbWrapper) {
        // Converts the wrapper through toSentryBreadcrumb before handing it to Sentry.
        Sentry.addBreadcrumb(breadcrumb.toSentryBreadcrumb())
    }

    override fun initialize(config: Sentry.OptionsConfiguration<SentryAndroidOptions>) {
        // SentryAndroid.init uses the context and runs config against the Android options.
        SentryAndroid.init(context, config)
    }
}
