package valsavik.ui2

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/**
 * When one of [fields] gains focus, [scrollView] scrolls it into view once the layout has
 * settled (after the keyboard opens).
 */
fun View.attachScrollOnFocus(scrollView: ViewGroup, vararg fields: View) {
    fields.forEach { field ->
        field.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                post {
                    val rect = Rect()
                    field.getDrawingRect(rect)
                    scrollView.offsetDescendantRectToMyCoords(field, rect)
                    scrollView.scrollTo(0, rect.top)
                }
            }
        }
    }
}
