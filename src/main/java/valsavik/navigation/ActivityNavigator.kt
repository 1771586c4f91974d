package valsavik.navigation

import android.app.Activity

/**
 * Gives routed code the current activity to start screens from.
 */
class ActivityNavigator(val activity: Activity)
