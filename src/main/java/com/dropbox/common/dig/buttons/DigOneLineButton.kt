/*
 * Single-line tappable row with a title and start and end icons, inflated from its own layout into
 * this LinearLayout. Child views are looked up lazily after inflation. When XML attributes are
 * present, init reads them once and passes them to configure, which is also the entry point for
 * views built in code. Setting onClick attaches the same listener to both the inner button and the
 * surrounding layout.
 */
package com.dropbox.common.dig.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.design.resources.LayoutIds
import app.design.resources.StyleableIds
import app.design.resources.ViewIds

class DigOneLineButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0, defStyleRes: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Lazy, so the lookup happens on first use, after init has inflated the layout; the !! throws
     * if the layout lacks this id.
     */
    private val title: TextView by lazy {
        findViewById<TextView>(ViewIds.one_line_button_title)!!
    }

    private val iconStart: AppCompatImageView by lazy {
        findViewById<AppCompatImageView>(ViewIds.one_line_button_icon_start)!!
    }

    private val iconEnd: AppCompatImageView by lazy {
        findViewById<AppCompatImageView>(ViewIds.one_line_button_icon_end)!!
    }

    private val button: Button by lazy {
        findViewById<Button>(ViewIds.one_line_button)!!
    }

    private val constraintLayout: View by lazy {
        findViewById<View>(ViewIds.constraint_layout)!!
    }

    init {
        inflate(context, LayoutIds.dig_one_line_button, this)
        // With no attributes, as when the view is built in code, nothing is configured until the
        // caller invokes configure.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.DigOneLineButton, defStyleAttr, defStyleRes)
            val titleText = typedArray.getString(StyleableIds.DigOneLineButton_title)
            val startIconId = typedArray.getResourceId(StyleableIds.DigOneLineButton_icon_start, defStyleRes)
            val endIconId = typedArray.getResourceId(StyleableIds.DigOneLineButton_icon_end, defStyleRes)
            configure(titleText ?: "", startIconId, endIconId) { }
            // Recycled only after every value has been read out of the array.
            typedArray.recycle()
        }
    }

    /**
     * default action
     */
    var onClick: OnClickListener = OnClickListener {
    }
        set(value) {
            button.setOnClickListener(value)
            constraintLayout.setOnClickListener(value)
        }

    fun configure(title: String, startIconId: Int, endIconId: Int, onClick: OnClickListener) {
        this.title.text = title
        this.iconStart.setImageResource(startIconId)
        this.iconEnd.setImageResource(endIconId)
        this.onClick = onClick
    }
};
