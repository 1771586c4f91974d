/*
 * Builds RealSessionCache instances from injected providers. Nothing is resolved by create, which
 * only stores the providers. Each get() call reads all three providers and passes the values to
 * createSessionCache, so every call yields a new cache, and each new cache launches its own
 * debounced persistence collector in the app scope.
 */
package valsavik.session

import valsavik.coroutines.AppCoroutineScope
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

class SessionCacheFactory(
    private val ioDispatcherProvider: Provider<CoroutineDispatcher>,
    private val appScopeProvider: Provider<AppCoroutineScope>,
    private val dataStoreProvider: Provider<SessionIdDataStore>,
) : Factory<RealSessionCache> {
    /**
     * The providers are read in constructor-parameter order: dispatcher, then scope, then data
     * store.
     */
    override fun get(): RealSessionCache =
        createSessionCache(
            ioDispatcherProvider.get(),
            appScopeProvider.get(),
            dataStoreProvider.get(),
        )

    companion object {
        @JvmStatic
        fun create(
            ioDispatcherProvider: Provider<CoroutineDispatcher>,
            appScopeProvider: Provider<AppCoroutineScope>,
            dataStoreProvider: Provider<SessionIdDataStore>,
        ): SessionCacheFactory =
            SessionCacheFactory(ioDispatcherProvider, appScopeProvider, dataStoreProvider)

        // Used by get() and callable directly when the three dependencies are already in hand.
        fun createSessionCache(
            ioDispatcher: @JvmSuppressWildcards CoroutineDispatcher,
            appScope: @JvmSuppressWildcards AppCoroutineScope,
            dataStore: @JvmSuppressWildcards SessionIdDataStore
        ): RealSessionCache = RealSessionCache(
            ioDispatcher,
            appScope,
            dataStore,
        )
    }
}
