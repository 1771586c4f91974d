package com.dropbox.common.android.crash_reporting

import android.content.Context
import androidx.startup.Initializer
import valsavik.skeleton.BindingLookup
import valsavik.crashreporting.CrashReportingSetup
import valsavik.crashreporting.CrashReportingStartupConfigurer
import valsavik.crashreporting.ReleaseBuildGuard

class CrashReportingStartup : Initializer<Unit> {
    lateinit var crashReportingSetup: CrashReportingSetup

    override fun create(context: Context) {
        initialize(context)
    }

    /**
     * No ordering constraints, so the startup library may run this before any other initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    fun initialize(context: Context) {
        // Test applications skip crash reporting entirely.
        if (ReleaseBuildGuard.isTestApplication(context, this)) {
            return
        }

        val startupCfgr = BindingLookup.findBinding(
            context,
            CrashReportingStartupConfigurer::class.java,
            BindingLookup.getDefaultUserId(context),
            false
        )
        // The configurer must assign crashReportingSetup, or the next line throws
        // UninitializedPropertyAccessException.
        startupCfgr.configure(this)
        crashReportingSetup.setUp()
    }

}
