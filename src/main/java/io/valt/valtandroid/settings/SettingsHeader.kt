/*
 * A settings header row that inflates its layout and holds one TextView. When XML attributes are
 * given, that TextView is filled from the headerTitle attribute. headerText reads or replaces the
 * text afterwards.
 */
package io.valt.valtandroid.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import valsavik.resources.LayoutIds
import valsavik.resources.R.styleable as StyleableIds
import valsavik.resources.ViewIds

class SettingsHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val headerView: TextView

    init {
        inflate(context, LayoutIds.settings_header, this)
        headerView = findViewById(ViewIds.header)!!
        if (attrs != null) {
            setupHeaderText(attrs)
        }
    }

    private fun setupHeaderText(attrs: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, StyleableIds.SettingsHeader, 0, 0)
        // An absent headerTitle attribute gives null, and a TextView shows null as empty text, so
        // it replaces any text the layout set.
        headerText = typedArray.getString(StyleableIds.SettingsHeader_headerTitle)
        typedArray.recycle()
    }

    var headerText: CharSequence?
        get() = headerView.text
        set(value) {
            headerView.text = value
        }
}
