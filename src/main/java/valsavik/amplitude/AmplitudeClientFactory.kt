package valsavik.amplitude

import android.content.Context
import valsavik.p4.a
import valsavik.p4.f
import valsavik.p4.s

object AmplitudeClientFactory {
    fun createInstance(
        amplitudeConfig: AmplitudeConfig,
        instanceName: String,
        context: Context
    ): f {
        val instance = a.b(instanceName)
        instance.i0(s().f().c().d().b().e().g().h())
        instance.r()

        // The proxy URL is set before initialization through A.
        amplitudeConfig.proxyServerUrl?.let { instance.g0(it) }
        val initialized = instance.A(context, amplitudeConfig.apiKey)

        // The device ID is applied after initialization and only when it is non-null.
        amplitudeConfig.deviceId?.let { initialized.b0(it) }
        return initialized
    }
}
