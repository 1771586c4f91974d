package app.device

import android.app.Application

/**
 * Factory method for AppComponent
 */
class AppComponentFactory {
    /**
     * Each call builds a new component; nothing is cached here.
     */
    fun createComponent(application: Application): DeviceComponent = buildComponent(application)
}
