package valsavik.session

import valsavik.coroutines.AppCoroutineScope
import valsavik.rb.e
import valsavik.td.a
import kotlinx.coroutines.CoroutineDispatcher

class SessionCacheFactory(
    private val ioDispatcherProvider: a<CoroutineDispatcher>,
    private val appScopeProvider: a<AppCoroutineScope>,
    private val dataStoreProvider: a<SessionIdDataStore>,
) : e<RealSessionCache> {
    /**
     * Each call builds a new cache, so each instance starts its own persisting collector in the
     * app scope.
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
            ioDispatcherProvider: a<CoroutineDispatcher>,
            appScopeProvider: a<AppCoroutineScope>,
            dataStoreProvider: a<SessionIdDataStore>,
        ): SessionCacheFactory =
            SessionCacheFactory(ioDispatcherProvider, appScopeProvider, dataStoreProvider)

        // The cache is built only from the values passed in here; the providers are not consulted.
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
