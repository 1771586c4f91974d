/*
 * A titled progress bar that shows a percentage beside a Lottie animation. The constructor
 * inflates its layout into this view, caches the three child views, shows 0% and applies an
 * optional titleText attribute. Callers then update the percent, start or pause the animation, and
 * change the title.
 */
package com.dropbox.common.android.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.airbnb.lottie.LottieAnimationView
import valsavik.resourceids.IdResources
import valsavik.resourceids.LayoutResources
import valsavik.resourceids.StringResources
import valsavik.resourceids.StyleableIds

class DeterminateProgressBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val titleView: TextView
    private val progressAnimation: LottieAnimationView
    private val percentText: TextView

    init {
        LayoutInflater.from(context).inflate(LayoutResources.determinate_progress_bar_view, this)
        titleView = findViewById<TextView>(IdResources.title)!!
        progressAnimation = findViewById<LottieAnimationView>(IdResources.lottie_progress_bar)!!
        percentText = findViewById<TextView>(IdResources.percent_text)!!
        // This call has to come after the lookups above, because setPercent writes to percentText.
        // Each !! lookup throws if the layout lacks that id.
        setPercent(0f)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.DeterminateProgressBarView)
            if (typedArray.hasValue(StyleableIds.DeterminateProgressBarView_titleText)) {
                val title = typedArray.getString(StyleableIds.DeterminateProgressBarView_titleText)
                titleView.text = title
            }
            typedArray.recycle()
        }
    }

    fun setPercent(percent: Float) {
        // Takes a fraction: 0.42 becomes 42.0, and 42 is formatted into the string. toInt
        // truncates, so 0.999 shows 99.
        val percentInt = percent * 100
        percentText.text = context.getString(StringResources.uploading_notification_percentage, percentInt.toInt())
    }

    fun setAnimating(value: Boolean) {
        if (value) {
            progressAnimation.resumeAnimation()
        } else {
            progressAnimation.pauseAnimation()
        }
    }

    fun setTitle(@StringRes title: Int) {
        titleView.setText(title)
    }

    fun setTitle(string: String) {
        titleView.text = string
    }

    companion object
}
