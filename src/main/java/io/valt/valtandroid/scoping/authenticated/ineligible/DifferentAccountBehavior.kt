package io.valt.valtandroid.scoping.authenticated.ineligible

import valsavik.analytics.AnalyticsAction
import valsavik.analytics.AnalyticsGroup
import valsavik.analytics.AnalyticsReporter
import valsavik.di.AppDependencies
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.EligibilityDataSourceLocal

class DifferentAccountBehavior(
    private val eligibilityDataSourceLocal: EligibilityDataSourceLocal,
    private val analyticsReporter: AnalyticsReporter,
) {
    /**
     * Logging comes before sign-out so the analytics context is read while the account is still
     * signed in.
     */
    fun invoke() {
        analyticsReporter.log(
            AnalyticsAction.SELECT,
            "different_account",
            AnalyticsGroup.INELIGIBLE,
            context = eligibilityDataSourceLocal.analyticsContext,
        )

        // Goes through the app-wide coordinator rather than this scope, since signing out tears
        // down the authenticated scope itself.
        AppDependencies.get().coordinator().signoutAccount()
    }
}
