/*
 * Dagger Factory that supplies the device id by taking a Context from its provider on each get and
 * asking DeviceInfoModule for the id.
 */
package valsavik.deviceinfo

import android.content.Context
import dagger.internal.Factory
import dagger.internal.Preconditions

class DeviceIdFactory(private val module: DeviceInfoModule, private val contextProvider: javax.inject.Provider<Context>) : Factory<String> {

  override fun get(): String {
    return provideDeviceId(module, contextProvider.get())
  }

  companion object {

    @JvmStatic
    fun create(module: DeviceInfoModule, context: javax.inject.Provider<Context>): DeviceIdFactory {
      return DeviceIdFactory(module, context)
    }

    fun provideDeviceId(module: DeviceInfoModule, context: Context) : String {
      // Preconditions.checkNotNull makes a null id fail here with the Provides message instead of
      // reaching callers.
      return Preconditions.checkNotNull<String>(module.provideDeviceId(context), "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
