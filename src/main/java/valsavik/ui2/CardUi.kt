package valsavik.ui2

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import valsavik.resources.StringIds2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Keeps whichever of [views] has the focus visible in [scrollView]: when the focus moves to one of
 * them, and when this view's layout changes (the keyboard showing resizes it).
 */
fun View.attachScrollOnFocus(scrollView: NestedScrollView, vararg views: View) {
    val scrollToFocused = {
        views.firstOrNull { it.hasFocus() }?.let { focused ->
            val rect = Rect(0, 0, focused.width, focused.height)
            scrollView.offsetDescendantRectToMyCoords(focused, rect)
            if (rect.bottom > scrollView.scrollY + scrollView.height) {
                scrollView.smoothScrollTo(0, rect.bottom - scrollView.height)
            }
        }
    }
    val onFocusChange = ViewTreeObserver.OnGlobalFocusChangeListener { _, _ -> scrollToFocused() }
    val onLayout = ViewTreeObserver.OnGlobalLayoutListener { scrollToFocused() }
    // The listeners sit on the window's observer only while this view is in the window, so a
    // destroyed form's listeners do not stay there.
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            viewTreeObserver.addOnGlobalFocusChangeListener(onFocusChange)
            viewTreeObserver.addOnGlobalLayoutListener(onLayout)
        }

        override fun onViewDetachedFromWindow(v: View) {
            viewTreeObserver.removeOnGlobalFocusChangeListener(onFocusChange)
            viewTreeObserver.removeOnGlobalLayoutListener(onLayout)
        }
    })
}

/**
 * Formats [date] with the date pattern held by the string resource [formatRes].
 */
fun formatDate(context: Context, formatRes: Int, date: Date): String =
    SimpleDateFormat(context.getString(formatRes), Locale.getDefault()).format(date)

/**
 * Shows [message] in a dialog with an OK button that only closes it.
 */
fun Fragment.showMessageDialog(message: String) {
    AlertDialog.Builder(requireContext())
        .setMessage(message)
        .setPositiveButton(StringIds2.ok, null)
        .show()
}
