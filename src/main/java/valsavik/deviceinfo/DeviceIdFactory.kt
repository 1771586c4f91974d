package valsavik.deviceinfo

import android.content.Context
import valsavik.rb.e
import valsavik.rb.h

class DeviceIdFactory(private val module: DeviceInfoModule, private val contextProvider: valsavik.td.a<Context>) : e<String> {

  override fun get(): String {
    // The context is fetched and the id provided again on every get.
    return provideDeviceId(module, contextProvider.get())
  }

  companion object {

    @JvmStatic
    fun create(module: DeviceInfoModule, context: valsavik.td.a<Context>): DeviceIdFactory {
      // Only stores its arguments; nothing is read until get.
      return DeviceIdFactory(module, context)
    }

    fun provideDeviceId(module: DeviceInfoModule, context: Context) : String {
      return h.b<String>(module.provideDeviceId(context), "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
