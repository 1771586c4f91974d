package papa.internal

import android.content.Context
import valsavik.perf.StartupTracker

/**
 * Notifies the start tracker when the class is loaded and passes it the context once the provider
 * is attached.
 */
internal class PerfsAppStartListener : AppStartListener() {
    companion object {
        /**
         * Runs once when the class is loaded, which precedes attachInfo and thus start.
         */
        init {
            StartupTracker.instance.onLoaded()
        }
    }

    /**
     * Gets the context supplied during provider attachment.
     */
    override fun initApp(context: Context) {
        StartupTracker.instance.start(context)
    }
}
