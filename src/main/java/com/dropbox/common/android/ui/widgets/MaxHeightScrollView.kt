/*
 * A scroll view that caps its own height at a fraction of its parent's height and otherwise wraps
 * its content. While it is attached, a global layout listener calls adjustHeight after each layout
 * pass. adjustHeight compares the padded child height with the cap and rewrites
 * layoutParams.height when the result differs.
 */
package com.dropbox.common.android.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ScrollView
import kotlin.math.min

class MaxHeightScrollView : ScrollView {

    var maxHeightRatio: Float = 0.5f
        set(value) {
            field = value
            // Changing the ratio requests a new layout, and that layout pass reapplies the cap.
            requestLayout()
        }

    val listener by lazy { createListener(this) }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun adjustHeight() {
        val child = getChildAt(0)
        if (parent is View && child != null) {
            val parentView = parent as View

            // don't measure ourselves if parent isn't measuring itself!
            // without this check we may measure incorrectly.
            if (parentView.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                return
            }

            // For example, a 1000px parent at ratio 0.5 gives a cap of 500. With 20+20 padding, an
            // 800px child gives 840, so the height becomes 500, while a 300px child gives 340.
            val maxHeight = (maxHeightRatio * parentView.height).toInt()

            // Calculate the height of the content
            var height = paddingTop + paddingBottom

            if (child.visibility != View.GONE) {
                height += child.height
            }

            // Set scroll view height to min of (max height, content height) so that it scrolls
            // within those bounds.
            height = min(maxHeight, height)

            // Writing only on a change stops a loop: the relayout fires the listener again, the
            // height now matches, and nothing more is requested.
            if (this@MaxHeightScrollView.height != height) {
                layoutParams.height = height
                requestLayout()
            }
        }
    }

    override fun onAttachedToWindow() {
        viewTreeObserver.addOnGlobalLayoutListener(listener)

        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(listener)

        super.onDetachedFromWindow()
    }

    companion object {
        private fun createListener(view: MaxHeightScrollView) = ViewTreeObserver.OnGlobalLayoutListener { view.adjustHeight() }
    }
}
