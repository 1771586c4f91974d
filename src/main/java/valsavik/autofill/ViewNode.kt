package valsavik.autofill

import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue

/**
 * The properties of an [android.app.assist.AssistStructure.ViewNode] that hint detection and
 * filling read, copied so they outlive the request's structure.
 */
data class ViewNode(
    val className: String?,
    val autofillId: AutofillId?,
    val idEntry: String?,
    val autofillHints: Array<String>?,
    val hint: String?,
    val text: CharSequence?,
    val htmlInfo: ViewStructure.HtmlInfo?,
    val inputType: Int,
    val autofillType: Int,
    val autofillValue: AutofillValue?
)
