/*
 * Shows Lottie illustrations in an ImageView. The view is hidden, a LottieIllustration is built,
 * and once its composition loads, its drawable is copied into the view and the view is made
 * visible again. The KeyPath helpers return a new path each call; in Lottie, the "**" segments
 * match any depth around the dynamic-line layer. markStartTime is empty, so resetMeasure has no
 * effect either.
 */
package valsavik.ui3

import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.RawRes
import com.dropbox.common.android.ui.widgets.LottieIllustration
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.model.KeyPath

public fun createDefaultDynamicLine(): KeyPath = newDynamicLineEntity()

public fun LottieComposition.markStartTime(startTimeNs: Long) {
    // Does nothing.
}

public fun LottieComposition.resetMeasure(startTimeNs: Long) {
    markStartTime(startTimeNs)
}

fun newDynamicLineEntity(): KeyPath {
    return KeyPath(
        "**",
        "dynamic-line/color__illustration__dynamicline",
        "**"
    )
}

fun ImageView.setLottieIllustration(@RawRes illustrationResId: Int) {
    // Hidden so the view shows nothing until the drawable is ready.
    visibility = View.INVISIBLE

    // This LottieIllustration is never attached to the view hierarchy; only its drawable is used.
    val lottieIllustration = LottieIllustration(context)
    lottieIllustration.apply {
        setIllustration(illustrationResId)
        addLottieOnCompositionLoadedListener {
            // Inside apply, this means the illustration, so the label is needed to reach the
            // ImageView.
            showIllustration(this@setLottieIllustration, lottieIllustration, it)
        }
    }
}

/**
 * Loads a Lottie illustration from [attrs] and shows it in this view once it is loaded.
 */
fun ImageView.inflateLottieIllustration(attrs: AttributeSet) {
    visibility = View.INVISIBLE
    val lottieIllustration = LottieIllustration(context, attrs)
    lottieIllustration.addLottieOnCompositionLoadedListener {
        // This lambda sits outside any apply, so this is the ImageView.
        showIllustrationOnLoad(this, lottieIllustration, it)
    }
}

private fun showIllustrationOnLoad(
    it: ImageView,
    el: LottieIllustration,
    state: LottieComposition
) {
    it.setImageDrawable(el.drawable)
    it.visibility = View.VISIBLE
}

private fun showIllustration(
    it: ImageView,
    el: LottieIllustration,
    state: LottieComposition
) {
     it.setImageDrawable(el.drawable)
     it.visibility = View.VISIBLE
}
