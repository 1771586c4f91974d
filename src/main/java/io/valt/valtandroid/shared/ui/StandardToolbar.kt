/*
 * Inflates the standard toolbar layout into this app bar and blanks the inner Toolbar's built-in
 * title, so all title text goes through a separate TextView. That view is filled once from the
 * toolbarTitle attribute, then through the title property.
 */
package io.valt.valtandroid.shared.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.R
import com.google.android.material.appbar.AppBarLayout
import valsavik.resources.LayoutIds
import valsavik.resources.R.styleable as StyleableIds
import valsavik.resources.ViewIds

/**
 * A toolbar whose title text is shown in its own title view and can be set from the
 * toolbarTitle attribute.
 *
 */
class StandardToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.appBarLayoutStyle): AppBarLayout(context, attrs, defStyleAttr) {

    val titleView: TextView

    init {
        inflate(context, LayoutIds.toolbar_standard, this)

        // Emptied so the Toolbar's own title never shows beside titleView.
        findViewById<Toolbar>(ViewIds.toolbar_real)!!.title = ""
        titleView = findViewById(ViewIds.toolbar_title)!!

        // When built in code without attributes, the title stays as the layout left it until title
        // is set.
        attrs?.run { setupTitleText(this) }
    }

    private fun setupTitleText(attrs: AttributeSet) {
        with(this.context.theme.obtainStyledAttributes(attrs,
            StyleableIds.StandardToolbar, 0, 0)) {
            titleView.text = getString(StyleableIds.StandardToolbar_toolbarTitle)
            // The TypedArray is recycled once the title has been read from it.
            recycle()
        }
    }

    var title: CharSequence
        get() = titleView.text
        set(value) {
            titleView.text = value
        }
}
