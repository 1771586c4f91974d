/*
 * A Dagger-style factory that builds a DeviceIdStore from a context supplier. get fetches a
 * Context from the provider on every call and passes it to newInstance, so each call returns a new
 * store.
 */
package valsavik.device

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

public class DeviceIdStoreFactory(private val contextProvider: Provider<Context>) : Factory<DeviceIdStore> {
    override fun get(): DeviceIdStore {
        return newInstance(contextProvider.get())
    }

    public companion object {
        @JvmStatic
        public fun create(contextProvider: Provider<Context>): DeviceIdStoreFactory {
            return DeviceIdStoreFactory(contextProvider)
        }

        public fun newInstance(context: Context): DeviceIdStore {
            return DeviceIdStore(context)
        }
    }
}
