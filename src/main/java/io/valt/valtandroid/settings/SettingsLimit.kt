/*
 * A settings row showing a title and a description, both taken from one inflated layout. When
 * built from XML, both texts come from the limitTitle and limitDescription attributes in a single
 * styled-attribute read. titleText and descriptionText let code read or change either text later.
 */
package io.valt.valtandroid.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import valsavik.resources.LayoutIds
import valsavik.resources.R.styleable as StyleableIds
import valsavik.resources.ViewIds

class SettingsLimit @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView: TextView
    private val descriptionView: TextView

    init {
        inflate(context, LayoutIds.settings_limit, this)
        titleView = findViewById(ViewIds.title)!!
        descriptionView = findViewById(ViewIds.description)!!
        if (attrs != null) {
            setupLimitText(attrs)
        }
    }

    private fun setupLimitText(attrs: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, StyleableIds.SettingsLimit, 0, 0)
        titleText = typedArray.getString(StyleableIds.SettingsLimit_limitTitle)
        descriptionText = typedArray.getString(StyleableIds.SettingsLimit_limitDescription)
        // Recycling hands the TypedArray back for reuse, so it must come after both reads; the
        // array must not be read once it is recycled.
        typedArray.recycle()
    }

    var titleText: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    var descriptionText: CharSequence?
        get() = descriptionView.text
        set(value) {
            descriptionView.text = value
        }

}
