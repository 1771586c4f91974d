package app.device

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Gets the app's process lifecycle owner.
 */
class ProcessLifecycleProvider() {
    /**
     * Returns the single process-wide owner, the same on every call.
     */
    fun getProcessLifecycleOwner(): LifecycleOwner = ProcessLifecycleOwner.get()
}
