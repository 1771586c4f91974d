/*
 * Implements ClipboardActions by forwarding each copy to the host's copyToClipboard, with a fixed
 * clip label for each kind of value.
 */
package app.clipboard

import app.di.BiometricPromptHost
import valsavik.resources.StringIds2

class ViewHostClipboard(@JvmField val viewHost: BiometricPromptHost) : ClipboardActions {
    override fun copyPassword(text: String) {
        // The toast is passed as a string resource id, not as resolved text.
        viewHost.copyToClipboard("password", text, StringIds2.inventory_view_copied_password_toast)
    }

    override fun copyUsername(text: String) {
        viewHost.copyToClipboard("username", text, StringIds2.inventory_view_copied_username_toast)
    }
}
