/*
 * Sets up crash reporting when androidx.startup runs this initializer, which depends on no other
 * initializers, and does nothing in a test application. The configurer bound for the default user
 * must assign crashReportingSetup inside configure, because setUp is called right after and an
 * unassigned lateinit would throw.
 */
package com.dropbox.common.android.crash_reporting

import android.content.Context
import androidx.startup.Initializer
import valsavik.skeleton.findBinding
import valsavik.skeleton.getDefaultUserId
import valsavik.crashreporting.CrashReportingSetup
import valsavik.crashreporting.CrashReportingStartupConfigurer
import valsavik.crashreporting.isTestApplication

class CrashReportingStartup : Initializer<Unit> {
    lateinit var crashReportingSetup: CrashReportingSetup

    override fun create(context: Context) {
        initialize(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    fun initialize(context: Context) {
        if (context.isTestApplication(this)) {
            return
        }

        val startupCfgr = context.findBinding(
            CrashReportingStartupConfigurer::class.java,
            context.getDefaultUserId(),
            false
        )
        startupCfgr.configure(this)
        crashReportingSetup.setUp()
    }

}
