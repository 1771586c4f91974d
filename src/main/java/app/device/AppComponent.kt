package app.device

import android.content.Context

/**
 * Device component created from the application context
 */
interface AppComponent : DeviceComponent {
    /**
     * The factory receives the application context used by the device graph.
     */
    interface Factory {
        fun create(
            applicationContext: Context
        ): AppComponent
    }
}
