/*
 * Fans every lifecycle and input event of an AppCompatActivity out to an array of ActivityCallback
 * objects, which onCreate builds from the factories registered in ActivityCallbackRegistry for the
 * application context. The array is a lateinit filled after super.onCreate, so any override that
 * loops over it before onCreate has run would throw. Creation, start, resume, ready, pause, stop,
 * destroy, saved state and activity results reach each callback in registry order. Back presses,
 * menu items, key presses and permission results stop at the first callback that returns true.
 * stateSaveAllowed records whether onSaveInstanceState has run since the last create or fragment
 * resume.
 */
package com.dropbox.common.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import valsavik.activitycallbacks.ActivityCallback
import valsavik.activitycallbacks.ActivityCallbackRegistry

abstract class BaseActivity : AppCompatActivity {
    /**
     * True from onCreate and onResumeFragments until onSaveInstanceState sets it false.
     */
    var stateSaveAllowed: Boolean = false

    /**
     * The order of the registry's factory list sets the order in which every event visits the
     * callbacks.
     */
    private lateinit var callbacks: Array<ActivityCallback>

    constructor()

    /**
     * Re-opens stateSaveAllowed after a save, then tells each callback it is ready.
     */
    override fun onResumeFragments() {
        stateSaveAllowed = true
        super.onResumeFragments()
        for (callback in this.callbacks) {
            callback.onReady()
        }
    }

    @Deprecated("Deprecated")
    override fun getPackageManager(): PackageManager? = super.getPackageManager()

    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        for (callback in this.callbacks) {
            callback.onResult(requestCode, resultCode, intent)
        }
    }

    /**
     * If no callback claims the press, super handles it as usual.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        for (callback in this.callbacks) {
            if (callback.handleBackPress()) {
                return
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        stateSaveAllowed = true
        super.onCreate(savedInstanceState)
        initCallbacks()
        for (callback in this.callbacks) {
            callback.onCreate(savedInstanceState)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        for (callback in this.callbacks) {
            callback.onDestroy()
        }
    }

    /**
     * The activity's own handling wins, and any stops at the first callback returning true, so
     * later callbacks never see that key.
     */
    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        if (super.onKeyDown(keyCode, event)) {
            return true
        }
        return callbacks.any { it.onKey(keyCode, event) }
    }

    /**
     * Unlike onKeyDown, callbacks get the first chance here, and super runs only when no callback
     * claims the item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        for (callback in this.callbacks) {
            if (callback.onOptionsItemSelected(item)) {
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        for (callback in this.callbacks) {
            callback.onPause()
        }
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        for (callback in this.callbacks) {
            if (callback.onPermissionsResult(requestCode, permissions, grantResults)) break
        }
    }

    final override fun onResume() {
        super.onResume()
        for (callback in this.callbacks) {
            callback.onResume()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        stateSaveAllowed = false
        super.onSaveInstanceState(outState)
        for (callback in this.callbacks) {
            callback.onSaveState(outState)
        }
    }

    override fun onStart() {
        super.onStart()
        for (callback in this.callbacks) {
            callback.onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        for (callback in this.callbacks) {
            callback.onStop()
        }
    }

    private fun initCallbacks() {
        this.callbacks = ActivityCallbackRegistry
            .get(applicationContext)
            .factories
            .map { it.create(this) }
            .toTypedArray()
    }
}
