package app.compat

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.Configuration
import app.work.Logger

/**
 * Utils for getting information about app's process.
 */
object ProcessUtils {

    private val TAG: String = Logger.tagWithPrefix("ProcessUtils")

    /**
     * The context argument is not used; the name comes from ProcessNameCompat alone.
     */
    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    fun getProcessName(context: Context): String = ProcessNameCompat.processName()

    /** Returns `true` if the current process is the default process of this application. */
    fun isDefaultProcess(context: Context, configuration: Configuration): Boolean {
        val processName: String = getProcessName(context)
        // A null or empty configured name falls back to the manifest process name from
        // applicationInfo.
        return if (configuration.defaultProcessName.isNullOrEmpty()) {
            val defaultProcess = context.applicationInfo.processName
            processName == defaultProcess
        } else {
            processName == configuration.defaultProcessName
        }
    }
}
