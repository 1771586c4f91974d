/*
 * Defines the hooks to which an activity forwards lifecycle steps, saved state, activity results,
 * permission results, back presses, keys and menu selections. Every hook has a default body, so an
 * implementer overrides only what it needs, and the Boolean hooks default to false, meaning
 * unhandled. Factory builds a separate callback for each activity it is given.
 */
package valsavik.activitycallbacks

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import com.dropbox.common.activity.BaseActivity

/**
 * Told of an activity's lifecycle and input by [BaseActivity]. Each method does nothing unless
 * overridden; those returning Boolean return true when they handled the event.
 */
interface ActivityCallback {
    fun onCreate(savedInstanceState: Bundle?) {}

    fun onStart() {}

    fun onResume() {}

    fun onReady() {}

    fun onPause() {}

    fun onStop() {}

    fun onDestroy() {}

    fun onSaveState(outState: Bundle) {}

    fun onResult(requestCode: Int, resultCode: Int, intent: Intent?) {}

    fun onPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray): Boolean = false

    fun handleBackPress(): Boolean = false

    fun onKey(keyCode: Int, event: KeyEvent?): Boolean = false

    fun onOptionsItemSelected(item: MenuItem): Boolean = false

    /**
     * Builds the callback of one activity.
     */
    fun interface Factory {
        fun create(activity: BaseActivity): ActivityCallback
    }
}
