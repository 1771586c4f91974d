package io.valt.valtandroid.autofill

import valsavik.autofill.FieldHint
import valsavik.autofill.ViewNode

/**
 * Local autofill data source.
 */
interface AutofillDataSourceLocal {
    /**
     * Whether an autofill is currently in progress.
     */
    val isAutofilling: Boolean

    /**
     * Null is allowed. The type alone does not say when it is null.
     */
    val appBehavior: AppBehavior?

    /**
     * Package name of the app currently being autofilled.
     */
    val currentRemotePackage: String

    fun updateAutofillInputs(
        packageName: String,
        autofillMap: Map<FieldHint, ViewNode>,
        isAutofillV2: Boolean
    )

    /**
     * Call this when an autofill ends.
     */
    fun notifyAutofillFinished()
}
