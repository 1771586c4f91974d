/*
 * Dagger factory for SentryWrapperImpl; get() pulls a Context from the provider and creates a new
 * wrapper on each call.
 */
package app.sentry

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

class SentryWrapperFactory(
    private val contextProvider: Provider<Context>,
) : Factory<SentryWrapperImpl> {

    override fun get(): SentryWrapperImpl =
        createSentryWrapper(contextProvider.get())

    companion object {
        @JvmStatic
        fun create(contextProvider: Provider<Context>) =
            SentryWrapperFactory(contextProvider)

        // Plain constructor call for when a Context is already at hand.
        fun createSentryWrapper(context: Context) =
            SentryWrapperImpl(context)
    }
}
