/*
 * Handles the user choosing a different account from the ineligible screen. It logs a select event
 * tagged with the eligibility analytics context, then asks the root coordinator to sign the
 * current account out.
 */
package io.valt.valtandroid.scoping.authenticated.ineligible

import valsavik.analytics.EventAction
import valsavik.analytics.ActionSurface
import valsavik.analytics.AnalyticsReporter
import app.di.rootProvider
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.EligibilityDataSourceLocal

class DifferentAccountBehavior(
    private val eligibilityDataSourceLocal: EligibilityDataSourceLocal,
    private val analyticsReporter: AnalyticsReporter,
) {
    fun invoke() {
        analyticsReporter.log(
            EventAction.SELECT,
            "different_account",
            ActionSurface.INELIGIBLE,
            context = eligibilityDataSourceLocal.analyticsContext,
        )

        rootProvider.coordinator().signoutAccount()
    }
}
