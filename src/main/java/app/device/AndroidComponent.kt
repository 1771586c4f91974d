package app.device

import android.content.res.Configuration
import android.content.res.Resources

/**
 * Interfaces with the Android environment
 */
interface AndroidComponent {
    /**
     * Implementations expose the Android resources and configuration for callers.
     */
    fun getResources(): Resources
    fun getConfiguration(): Configuration
}
