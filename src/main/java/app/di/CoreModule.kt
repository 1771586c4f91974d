package app.di

import android.os.Build
import app.device.Clock
import app.device.ServiceRegistry

class CoreModule {
    /** The system clock. */
    fun session(): Clock = ServiceRegistry()

    /** The device's Android API level. */
    fun version(): Int = Build.VERSION.SDK_INT
}
