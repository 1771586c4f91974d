/*
 * Dagger factory for SentryTimberTree; get() wraps the wrapper provider in DoubleCheck.lazy, so
 * the tree resolves SentryWrapper only on first use.
 */
package app.sentry

import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider

class SentryTimberTreeFactory(
    private val sentryWrapperProvider: Provider<SentryWrapper>
) : Factory<SentryTimberTree> {

    /**
     * Each get() builds a new Lazy, so memoization holds within one tree, not across trees.
     */
    override fun get(): SentryTimberTree =
        createTree(DoubleCheck.lazy(sentryWrapperProvider))

    companion object {
        @JvmStatic
        fun create(sentryWrapperProvider: Provider<SentryWrapper>): SentryTimberTreeFactory =
            SentryTimberTreeFactory(sentryWrapperProvider)

        fun createTree(sentryWrapper: Lazy<SentryWrapper>): SentryTimberTree =
            SentryTimberTree(sentryWrapper)
    }
}
