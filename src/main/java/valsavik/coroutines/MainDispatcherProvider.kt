/*
 * Dagger-style factory that hands out the main dispatcher from CoroutineDispatchers. It reads the
 * dispatcher on every get, so a reassigned instance is picked up.
 */
package valsavik.coroutines

import dagger.internal.Factory
import dagger.internal.Preconditions
import kotlinx.coroutines.CoroutineDispatcher

object MainDispatcherProvider : Factory<CoroutineDispatcher> {
    override fun get(): CoroutineDispatcher {
        return provideMainDispatcher()
    }

    @JvmStatic
    fun provideMainDispatcher(): CoroutineDispatcher {
        // checkNotNull throws with this message if the dispatcher is null.
        return Preconditions.checkNotNull(
            CoroutineDispatchers.mainDispatcher(),
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }

    @JvmStatic
    fun create(): MainDispatcherProvider {
        return this
    }
}
