package valsavik.ui2

import androidx.fragment.app.Fragment

/**
 * A tap on [eventObject], logged on the screen's action surface.
 */
fun Fragment.logSelect(eventObject: String) = logFragmentClick(eventObject)
