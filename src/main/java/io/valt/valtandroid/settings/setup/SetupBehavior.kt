/*
 * Base for setup options, where each subclass supplies the option, its screen class and its own
 * availability rule. launch decides whether to skip the option, record it as seen, and show its
 * screen. It also stores the analytics surface and dismiss callback that subclasses read later, so
 * it must be called first. The data source records which options were seen, and an option counts
 * as onboarding only while unseen and listed in deviceOnboarding.
 */
package io.valt.valtandroid.settings.setup

import valsavik.analytics.ActionSurface as AnalyticsActionSurface
import valsavik.factory2.SetupOption
import valsavik.di.ViewHost
import valsavik.navigation.Dismissable
import valsavik.setup2.putAnalyticsActionSurface
import io.valt.valtandroid.data.authenticated.eligible.enrolled.SetupDataSourceLocal
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.deviceOnboarding
import io.valt.valtandroid.settings.setup.view.SetupScreen
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance

abstract class SetupBehavior<V>(
    val setupOption: SetupOption,
    private val screenClass: KClass<out SetupScreen<*>>,
    val viewHost: ViewHost,
    val dataSource: SetupDataSourceLocal
) {

    /**
     * For example, an option listed in deviceOnboarding and not yet seen gives true; once
     * markAsSeen records it, this gives false.
     */
    val deviceIsOnboarding: Boolean
        get() = !dataSource.hasBeenSeen(setupOption) && deviceOnboarding.contains(setupOption)

    /**
     * Only launch can set it, so subclasses dismiss whatever callback the last launch supplied.
     */
    var callback: Dismissable? = null
        private set

    /**
     * Reading this before launch throws UninitializedPropertyAccessException.
     */
    lateinit var analyticsActionSurface: AnalyticsActionSurface

    open fun isAvailable(): Boolean {
        return true
    }

    open fun launch(analyticsActionSurface: AnalyticsActionSurface, transitionToScreen: Boolean = true, callback: Dismissable? = null) {

        // Both are stored before the availability check, so even a skipped option keeps the values
        // from this launch.
        this.analyticsActionSurface = analyticsActionSurface
        this.callback = callback

        // If the option is not available, mark it as seen and return
        if (!isAvailable()) {
            dataSource.markAsSeen(setupOption)
            callback?.dismiss()
            return
        }

        // If the option has been seen or is not part of the device onboarding, mark it as seen
        if (!deviceIsOnboarding) {
            dataSource.markAsSeen(setupOption)
        }

        if (transitionToScreen) {
            viewHost.transitionTo {
                // createInstance needs a constructor with no required parameters and throws
                // IllegalArgumentException otherwise.
                screenClass.createInstance().also {
                    it.putAnalyticsActionSurface(analyticsActionSurface)
                }
            }
        }

    }

    /**
     * Lets a screen finish the option without a value: it records it seen, then dismisses the
     * stored callback if any.
     */
    fun markAsSeen() {
        dataSource.markAsSeen(setupOption)
        callback?.dismiss()
    }
}
