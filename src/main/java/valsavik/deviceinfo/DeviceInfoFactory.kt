/*
 * Dagger Factory that builds an EnvInfo on each get from a freshly provided Context through
 * DeviceInfoModule.createDeviceInfo.
 */
package valsavik.deviceinfo

import android.content.Context
import dagger.internal.Factory
import dagger.internal.Preconditions

class DeviceInfoFactory(private val module: DeviceInfoModule, private val contextProvider: javax.inject.Provider<Context>) : Factory<EnvInfo> {

  override fun get(): EnvInfo {
    return provideDeviceInfo(module, contextProvider.get())
  }

  companion object {

    fun provideDeviceInfo(module: DeviceInfoModule, context: Context) : EnvInfo {
      // A null result throws at once with the Provides message rather than being injected.
      return Preconditions.checkNotNull(module.createDeviceInfo(context),
          "Cannot return null from a non-@Nullable @Provides method")
    }

    @JvmStatic
    fun create(module: DeviceInfoModule, context: javax.inject.Provider<Context>): DeviceInfoFactory {
      return DeviceInfoFactory(module, context)
    }
  }
}
