/*
 * Dagger factory for SentryMeasureHandler; get() takes a wrapper from the provider and returns a
 * new handler on each call.
 */
package app.sentry

import dagger.internal.Factory
import javax.inject.Provider

class SentryMeasureHandlerFactory(
    private val sentryWrapperProvider: Provider<SentryWrapper>
) : Factory<SentryMeasureHandler> {

    override fun get(): SentryMeasureHandler =
        createHandler(sentryWrapperProvider.get())

    companion object {
        @JvmStatic
        fun create(sentryWrapperProvider: Provider<SentryWrapper>): SentryMeasureHandlerFactory =
            SentryMeasureHandlerFactory(sentryWrapperProvider)

        // Plain constructor call for when a SentryWrapper is already available without a provider.
        fun createHandler(sentryWrapper: SentryWrapper): SentryMeasureHandler =
            SentryMeasureHandler(sentryWrapper)
    }
}
