/*
 * Resolves a colour resource to its value and sets that value on an activity's status bar.
 */
package valsavik.ui2

import android.app.Activity
import androidx.core.content.ContextCompat

/**
 * Colours the status bar of [activity] with the colour resource [colorRes].
 */
fun setActivityStatusBarColor(activity: Activity, colorRes: Int) {
    activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
}
