/*
 * Builds spannable text with tappable parts for TextViews: either an image appended after the
 * text, or chosen substrings coloured as links.
 */
package valsavik.ui2

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView

/**
 * Sets [text] followed by the drawable [images]; tapping the image calls [clickHandler].
 */
fun TextView.setTextWithImageLink(text: String, images: Int, clickHandler: () -> Unit) {
    // Two spaces are appended: the first separates the text from the image, and the second is
    // covered by the image. For example, "Help" gives length 6 and spans over 5 to 6.
    val builder = SpannableStringBuilder(text).append("  ")
    val start = builder.length - 1
    builder.setSpan(ImageSpan(context, images, ImageSpan.ALIGN_BASELINE), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    builder.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = clickHandler()
    }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    setText(builder)
    // LinkMovementMethod passes taps on to the ClickableSpan; without it, onClick is never called.
    movementMethod = LinkMovementMethod.getInstance()
}

@JvmName("setTextWithImageLinkOf")
fun setTextWithImageLink(textView: TextView, text: String, images: Int, clickHandler: () -> Unit) =
    textView.setTextWithImageLink(text, images, clickHandler)

/**
 * Makes each link's text, where it occurs in the view's text, clickable in [color].
 */
fun TextView.setClickableLinks(color: Int, vararg links: Pair<String, View.OnClickListener>) {
    val builder = SpannableStringBuilder(text)
    for ((linkText, listener) in links) {
        // Only the first occurrence of each link text is linked, and link text that does not occur
        // is skipped.
        val start = builder.indexOf(linkText).takeIf { it >= 0 } ?: continue
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = listener.onClick(widget)
            override fun updateDrawState(ds: android.text.TextPaint) {
                super.updateDrawState(ds)
                // The colour is set after the default link styling, so the given colour replaces
                // the default link colour.
                ds.color = color
            }
        }, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    setText(builder)
    movementMethod = LinkMovementMethod.getInstance()
}
