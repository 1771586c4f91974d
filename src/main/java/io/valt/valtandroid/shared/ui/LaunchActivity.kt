/*
 * Starts MainActivity after setting the standard status bar colour and forcing light mode, then
 * finishes so this activity does not stay behind it.
 */
package io.valt.valtandroid.shared.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.design.resources.ColorIds
import valsavik.ui2.setActivityStatusBarColor

/**
 * A bootstrap activity that starts [MainActivity] and finishes.
 *
 */
class LaunchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityStatusBarColor(this, ColorIds.color__standard__background)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        startActivity(Intent(this, MainActivity::class.java))
        // Called right after startActivity, so this activity never shows its own content.
        finish()
    }
}
