/*
 * Wraps a Context provider. Each get() resolves the Context and builds a new SessionIdStore
 * through createSessionIdStore, while create only wraps the provider.
 */
package valsavik.session

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

class SessionIdStoreProvider(private val context: Provider<Context>): Factory<SessionIdStore> {
    override fun get(): SessionIdStore = createSessionIdStore(context.get())
    companion object {
        @JvmStatic
        fun create(context: Provider<Context>): SessionIdStoreProvider = SessionIdStoreProvider(context)

        fun createSessionIdStore(context: Context): SessionIdStore = SessionIdStore(context)
    }
}
