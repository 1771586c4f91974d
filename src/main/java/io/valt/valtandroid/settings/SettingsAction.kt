/*
 * A settings row that inflates its own layout and shows a single title TextView. When built from
 * XML, the title text and an optional title colour are read once during construction. Code can
 * later read or replace the title through categoryTitle.
 */
package io.valt.valtandroid.settings

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import valsavik.resources.LayoutIds
import valsavik.resources.R.styleable as StyleableIds
import valsavik.resources.ViewIds

class SettingsAction @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val actionTitleView: TextView

    init {
        inflate(context, LayoutIds.settings_action, this)
        // The !! makes construction fail at once if the inflated layout has no title view.
        actionTitleView = findViewById(ViewIds.actionTitle)!!
        // Without attributes, as when the view is built in code, the title keeps whatever the
        // layout gives it until categoryTitle is set.
        if (attrs != null) {
            setupActionText(attrs)
            setupTitleTextColor(attrs)
        }
    }

    var categoryTitle: CharSequence?
        get() = actionTitleView.text
        set(value) {
            actionTitleView.text = value
        }

    private fun setupActionText(attrs: AttributeSet) {
        with(context.theme.obtainStyledAttributes(attrs, StyleableIds.SettingsAction, 0, 0)) {
            val text = getString(StyleableIds.SettingsAction_actionTitle)
            categoryTitle = text
            recycle()
        }
    }

    private fun setupTitleTextColor(attrs: AttributeSet) {
        with(context.theme.obtainStyledAttributes(attrs, StyleableIds.SettingsAction, 0, 0)) {
            val textColor: ColorStateList? = getColorStateList(StyleableIds.SettingsAction_actionTitleColor)
            // A missing colour attribute yields null, so the layout's own text colour is kept.
            if (textColor != null) {
                actionTitleView.setTextColor(textColor)
            }
            recycle()
        }
    }
}
