/*
 * Singleton factory whose get builds a new CoroutineDebugModeProvider on each call. create returns
 * the object itself rather than a new factory.
 */
package valsavik.coroutines

import dagger.internal.Factory

object CoroutineDebugModeProviderFactory : Factory<CoroutineDebugModeProvider> {
    override fun get(): CoroutineDebugModeProvider {
        return createDebugModeProvider()
    }

    @JvmStatic
    fun create(): CoroutineDebugModeProviderFactory {
        return this
    }

    @JvmStatic
    fun createDebugModeProvider(): CoroutineDebugModeProvider {
        return CoroutineDebugModeProvider()
    }
}
