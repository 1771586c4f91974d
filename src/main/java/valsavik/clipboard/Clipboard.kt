/*
 * Exposes the fragment's password copy as a plain call on an object.
 */
package valsavik.clipboard

import androidx.fragment.app.Fragment
import app.clipboard.copyPasswordFromFragment

/**
 * Copies a password from a screen, through the app's clipboard helper (cleared after 30 seconds).
 */
object Clipboard {

    fun copyToClipboard(fragment: Fragment, password: String) = fragment.copyPasswordFromFragment(password)
}
