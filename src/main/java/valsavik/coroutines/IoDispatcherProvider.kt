/*
 * Dagger-style factory that hands out the IO dispatcher from CoroutineDispatchers. It reads the
 * dispatcher on every get, so a reassigned instance is picked up.
 */
package valsavik.coroutines

import dagger.internal.Factory
import dagger.internal.Preconditions
import kotlinx.coroutines.CoroutineDispatcher

object IoDispatcherProvider : Factory<CoroutineDispatcher> {
    override fun get(): CoroutineDispatcher {
        return provideIoDispatcher()
    }

    @JvmStatic
    fun provideIoDispatcher(): CoroutineDispatcher {
        // checkNotNull throws with this message if the dispatcher is null.
        return Preconditions.checkNotNull(
            CoroutineDispatchers.ioDispatcher(),
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }

    @JvmStatic
    fun create(): IoDispatcherProvider {
        return this
    }
}
