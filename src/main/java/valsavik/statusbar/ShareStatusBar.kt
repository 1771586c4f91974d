/*
 * Switches the status bar icons of the fragment's activity through the window's insets controller.
 */
package valsavik.statusbar

import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment

/**
 * Draws the status bar icons of the fragment's activity dark ([dark]) or light.
 */
fun Fragment.setDarkStatusBarIcons(dark: Boolean) {
    val window = requireActivity().window
    // Setting isAppearanceLightStatusBars to true gives a light bar with dark icons.
    // requireActivity throws when the fragment is detached.
    WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = dark
}
