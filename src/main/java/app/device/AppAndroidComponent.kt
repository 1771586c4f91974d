package app.device

import android.content.Context

/**
 * Android component created from the application context
 */
interface AppAndroidComponent : AndroidComponent {
    /**
     * Factories take the application context so the component outlives activities.
     */
    interface Factory {
        fun create(
            applicationContext: Context
        ): AppAndroidComponent
    }
}
