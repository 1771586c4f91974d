/*
 * Contract for a screen host that fragments call to run biometric prompts, launch intents, copy
 * text to the clipboard, hide progress, show errors and manage one bottom sheet. It also receives
 * fragment lifecycle callbacks.
 */
package app.di

import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog

interface BiometricPromptHost {
    fun isBiometricAvailable(): Boolean
    fun launchIntent(intent: Intent)
    /**
     * onError defaults to an empty lambda, so callers that ignore failures can omit it.
     */
    fun promptForBiometrics(title: Int, description: Int, onSuccess: () -> Unit, onError: () -> Unit = {})

    /**
     * Copy [clipboardContents] to the clipboard with a [messageToDisplay].
     * @param messageToDisplay string resource to display to the user
     */
    fun copyToClipboard(label: String, clipboardContents: String, messageToDisplay: Int)
    /**
     * Takes the message as a ready string rather than a string resource id.
     */
    fun copyToClipboardWithMessage(label: String, clipboardContents: String, messageToDisplay: String)
    fun handleActivityResult(resultCode: Int, replyIntent: Intent)
    fun hideProgress()
    fun showErrorMessage(title: Int, description: Int, t: Throwable? = null)
    fun showError(t: Throwable)
    fun getBottomSheet(): BottomSheetDialog
    fun dismissBottomSheet()

    /**
     * These lifecycle hooks have empty default bodies, so implementers override only the ones they
     * need; the provider lambda may yield null.
     */
    fun onFragmentResumed(fragmentProvider: () -> Fragment?) {}
    fun onFragmentPaused(fragmentProvider: () -> Fragment?) {}
    fun onFragmentStopped(fragmentProvider: () -> Fragment?) {}
}
