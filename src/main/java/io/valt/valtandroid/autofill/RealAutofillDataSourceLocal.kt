/*
 * Keeps in-memory autofill state. updateAutofillInputs switches appBehavior to an autofill
 * behavior for the target package, notifyAutofillFinished switches it back to the default, and
 * isAutofilling reflects which one is active.
 */
package io.valt.valtandroid.autofill

import valsavik.autofill.FieldHint
import valsavik.autofill.ViewNode
import valsavik.logging.Logger

import io.valt.valtandroid.inventory.data.PopularSitesDataSourceLocal

class RealAutofillDataSourceLocal(
    private val popularSitesDataSource: PopularSitesDataSourceLocal
) : AutofillDataSourceLocal {

    override val isAutofilling: Boolean get() = appBehavior is AppBehavior.AutofillBehavior

    override var appBehavior: AppBehavior = AppBehavior.DefaultBehavior
        private set
    /**
     * Only updateAutofillInputs sets it, and notifyAutofillFinished leaves it unchanged, so it
     * keeps the last package.
     */
    override var currentRemotePackage = ""
        private set

    override fun notifyAutofillFinished() {
        appBehavior = AppBehavior.DefaultBehavior
    }

    override fun updateAutofillInputs(packageName: String, autofillMap: Map<FieldHint, ViewNode>, isAutofillV2: Boolean) {
        Logger.log("Updating autofill: $packageName")
        currentRemotePackage = packageName
        // V2 passes an empty title. V1 looks up the popular-site title and falls back to an empty
        // string for an unknown package.
        appBehavior = AppBehavior.AutofillBehavior(packageName, if (isAutofillV2) "" else (popularSitesDataSource.getPopularSite(packageName)?.title ?: ""), autofillMap)
    }
}
