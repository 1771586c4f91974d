package io.valt.valtandroid.scoping.authenticated.ineligible

import valsavik.analytics.AnalyticsAction
import valsavik.analytics.AnalyticsGroup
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
            AnalyticsAction.SELECT,
            "join_business_waitlist",
            AnalyticsGroup.INELIGIBLE,
            context = eligibilityDataSourceLocal.analyticsContext,
        )

        // Set before the screen is shown, so the redrawn screen's view state already reports the
        // waitlist as joined.
        eligibilityDataSourceLocal.joinedWaitlist = true

        // Shows the same screen again so it picks up the new waitlist flag rather than navigating
        // elsewhere.
        viewHost.transitionTo { IneligibleScreen() }
    }
}
