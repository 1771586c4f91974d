/*
 * Two-line tappable row showing a title, body text and an image, inflated from its own layout into
 * this LinearLayout. Unlike the one-line version, it reads no XML attributes. Content is pushed in
 * afterwards through the setters, each of which writes straight to one child view.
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
import app.design.resources.ViewIds

/**
 * A custom view that renders a two line button with a title, body text, an image,
 * and a ripple action.
 */
class DigTwoLineButton @JvmOverloads constructor(
        ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes) {

    private val ctx: Context

    private val attributes: AttributeSet?

    private val defStyleAttr: Int

    private val defStyleRes: Int

    private val titleView: TextView

    private val bodyView: TextView

    private val imageView: AppCompatImageView

    private val rippleButton: Button

    private val constraintLayout: View

    init {
        // Must run before the lookups below, which would otherwise find nothing and throw on !!.
        inflate(ctx, LayoutIds.dig_two_line_button, this)
        this.ctx = ctx
        this.attributes = attrs
        this.defStyleAttr = defStyleAttr
        this.defStyleRes = defStyleRes
        this.titleView = findViewById(ViewIds.two_line_button_title)!!
        this.bodyView = findViewById(ViewIds.two_line_button_body)!!
        this.imageView = findViewById(ViewIds.two_line_button_image)!!
        this.rippleButton = findViewById(ViewIds.ripple_button)!!
        this.constraintLayout = findViewById(ViewIds.constraint_layout)!!
    }

    fun setTitleText(titleText: CharSequence) {
        titleView.text = titleText
    }

    fun setBodyText(bodyText: CharSequence) {
        bodyView.text = bodyText
    }

    /**
     * Takes a drawable resource id, not a drawable.
     */
    fun setImageSrc(newImageSrc: Int) {
        imageView.setImageResource(newImageSrc)
    }

    /**
     * The ripple button and the surrounding layout get the same listener, so a tap on either runs
     * it.
     */
    fun setListener(listener: OnClickListener) {
        rippleButton.setOnClickListener(listener)
        constraintLayout.setOnClickListener(listener)
    }
}
