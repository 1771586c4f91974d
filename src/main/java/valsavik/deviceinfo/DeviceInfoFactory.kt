package valsavik.deviceinfo

import android.content.Context
import valsavik.rb.e
import valsavik.rb.h

class DeviceInfoFactory(private val module: DeviceInfoModule, private val contextProvider: valsavik.td.a<Context>) : e<EnvInfo> {

  override fun get(): EnvInfo {
    // The context is fetched on each get, so every call builds a new EnvInfo.
    return provideDeviceInfo(module, contextProvider.get())
  }

  companion object {

    fun provideDeviceInfo(module: DeviceInfoModule, context: Context) : EnvInfo {
      return h.b(module.createDeviceInfo(context),
          "Cannot return null from a non-@Nullable @Provides method")
    }

    @JvmStatic
    fun create(module: DeviceInfoModule, context: valsavik.td.a<Context>): DeviceInfoFactory {
      // Only stores its arguments; nothing is built until get.
      return DeviceInfoFactory(module, context)
    }
  }
}
