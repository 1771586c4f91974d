@file:JvmName("ReleaseBuildGuard")

package valsavik.crashreporting

import android.content.Context
import valsavik.skeleton.Provider

/**
 * Guard against defaults of unknown initializers making its way into release builds.
 */
fun Context.isTestApplication(initializer: androidx.startup.Initializer<Unit>): Boolean {
    // Throws unless this context is a Provider, so a default initializer can never run silently.
    if (this !is Provider) {
        throw IllegalArgumentException("Unable to configure an ${initializer.javaClass.simpleName} " +
                "in a release build. This is likely an unintentional consequence of another change. ")
    }
    // Matches on the simple class name only, so a renamed test application stops matching.
    return applicationContext.javaClass.simpleName == "TestDropboxApplication"
}
