/*
 * A single-method interface, so a lambda can supply the boolean answer for each MotionEvent.
 */
package valsavik.widgethelpers;

import android.view.MotionEvent;

public interface OnInterceptTouchListener {
    boolean onInterceptTouchEvent(MotionEvent ev);
}
