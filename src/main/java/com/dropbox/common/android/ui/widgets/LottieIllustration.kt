/*
 * Displays a Lottie illustration read from a zipped raw resource, tinted with the standard text
 * color. Every constructor runs initAttrs, which registers the tint listener and, when XML
 * attributes are given, loads the illustration named by the illustration attribute.
 * setIllustration parses the resource asynchronously. showComposition then sets the result on the
 * view, which fires the tint listener, and makes the view visible and starts playback.
 */
package com.dropbox.common.android.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import app.design.resources.ColorIds
import app.design.resources.StyleableIds
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.value.LottieFrameInfo
import valsavik.ui3.markStartTime
import valsavik.ui3.newDynamicLineEntity
import java.util.zip.ZipInputStream

/**
 * Simple LottieAnimationView configured for displaying static Lottie illustrations.
 */
class LottieIllustration : LottieAnimationView {

    constructor(context: Context): super(context) {
        initAttrs(context)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        initAttrs(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initAttrs(context, attrs, defStyleAttr)
    }

    fun initAttrs(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) {
        enableMergePathsForKitKatAndAbove(true)

        val attributeColor =
            context.getColor(ColorIds.color__standard__text)
        // This is registered before any illustration is loaded, so even a composition delivered at
        // once from Lottie's cache gets tinted. The listener runs for every composition set on
        // this view.
        addLottieOnCompositionLoadedListener { composition ->
            applyColorFilter(this, attributeColor, composition)
        }

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs,
                StyleableIds.LottieIllustration)
            // Defaults to 0 when the attribute is absent, which setIllustration treats as no
            // illustration.
            val illustration = a.getResourceId(StyleableIds.LottieIllustration_illustration, 0)
            setIllustration(illustration)
            a.recycle()
        }
    }

    /**
     * Sets the resource ID of the Lottie illustration (read as a zip stream).
     *
     * @param illustrationResId - Resource ID of the illustration file to render or 0 for no illustration.
     */
    fun setIllustration(illustrationResId: Int) {
        if (illustrationResId != 0) {
            val t1 = System.nanoTime()
            // The resource id as text is the cache key, so loading the same resource again can
            // reuse the parsed composition. t1 is taken before loading starts and is handed to
            // markStartTime.
            LottieCompositionFactory.fromZipStream(
                ZipInputStream(
                    context.resources
                        .openRawResource(illustrationResId)
                ), illustrationResId.toString()
            ).addListener { composition ->
                showComposition(
                    t1,
                    this,
                    composition
                )
            }
        }
    }

    companion object {
        private fun toColorValue(tintColor: Int, colorContext: LottieFrameInfo<Int>): Int {
            // The tint color does not depend on the frame.
            return tintColor
        }

        private fun applyColorFilter(
            view: LottieIllustration,
            tintColor: Int,
            composition: LottieComposition
        ) {
            // Sets COLOR on the keypath from newDynamicLineEntity to tintColor on every frame,
            // since toColorValue ignores the frame info.
            view.addValueCallback(newDynamicLineEntity(), LottieProperty.COLOR) { colorContext -> toColorValue(tintColor, colorContext) }
        }

        private fun showComposition(t1: Long, illustration: LottieIllustration, composition: LottieComposition) {
            composition.markStartTime(t1)
            illustration.setComposition(composition)
            illustration.isVisible = true
            illustration.playAnimation()
        }
    }
}
