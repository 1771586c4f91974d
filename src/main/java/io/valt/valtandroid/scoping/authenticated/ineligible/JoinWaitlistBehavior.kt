/*
 * Handles joining the waitlist from the ineligible screen. It logs a select event with the
 * eligibility analytics context, records the join on the eligibility data source, then shows the
 * ineligible screen again.
 */
package io.valt.valtandroid.scoping.authenticated.ineligible

import valsavik.analytics.EventAction
import valsavik.analytics.ActionSurface
import valsavik.analytics.AnalyticsReporter
import valsavik.di.ViewHost
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.EligibilityDataSourceLocal
import io.valt.valtandroid.launch.eligibility.IneligibleScreen

class JoinWaitlistBehavior(
    private val viewHost: ViewHost,
    private val eligibilityDataSourceLocal: EligibilityDataSourceLocal,
    private val analyticsReporter: AnalyticsReporter,
) {
    fun invoke() {
        analyticsReporter.log(
            EventAction.SELECT,
            "join_business_waitlist",
            ActionSurface.INELIGIBLE,
            context = eligibilityDataSourceLocal.analyticsContext,
        )

        // RealIneligibleCoordinator.toViewState reads this flag, so it is set before the screen is
        // shown again.
        eligibilityDataSourceLocal.joinedWaitlist = true

        viewHost.transitionTo { IneligibleScreen() }
    }
}
