package com.dropbox.common.log

import android.content.Context
import com.dropbox.common.android.crash_reporting.CrashReportingStartup
import timber.log.Timber
import androidx.startup.Initializer
import valsavik.logging.TimberInitializerComponent
import valsavik.skeleton.getDefaultUserId
import valsavik.skeleton.findBinding
import valsavik.crashreporting.isTestApplication

/**
 * Plants the Timber trees when the app starts.
 */
public class TimberInitializer : Initializer<Unit> {
    /**
     * Filled by component.inject in initialize; reading it before that, or on the test path,
     * throws because it is never set there.
     */
    public lateinit var timberTrees: Set<Timber.Tree>

    override fun create(context: Context): Unit = initialize(context)

    /**
     * Makes this initializer run after CrashReportingStartup, so the trees are planted once crash
     * reporting has started.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
            listOf(CrashReportingStartup::class.java)

    /**
     * Plants the Timber trees for the given context.
     *
     * If the given context is a test application this function just plants a basic tree.
     */
    internal fun initialize(context: Context) {
        // Only plant the basic tree in tests. Otherwise look up our Timber trees and plant them all.
        if (context.isTestApplication(this)) {
            Timber.plant(Timber.DebugTree())
        } else {
            val component = context.findBinding(TimberInitializerComponent::class.java, context.getDefaultUserId(), false)
            // Must run before the loop below, since injection is what sets timberTrees.
            component.inject(this)

            timberTrees.forEach { tree ->
                Timber.plant(tree)
            }
        }
    }
}
