/*
 * Adapts a ViewHost to BiometricPromptHost. Every call except isBiometricAvailable and the
 * bottom-sheet pair is passed straight to the view host. The only state is the last bottom sheet
 * handed out, which dismissBottomSheet closes.
 */
package app.di

import android.content.Context
import android.content.Intent
import androidx.biometric.BiometricManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import valsavik.di.ViewHost

/**
 * The app's [ViewHost] as a [BiometricPromptHost], for the callers that take one (the clipboard).
 */
class ViewHostPromptHost(private val viewHost: ViewHost, private val context: Context) : BiometricPromptHost {
    private var bottomSheet: BottomSheetDialog? = null

    /**
     * True only when BiometricManager reports BIOMETRIC_SUCCESS; missing enrolment, missing
     * hardware and every other status give false.
     */
    override fun isBiometricAvailable(): Boolean =
        BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS

    override fun launchIntent(intent: Intent) = viewHost.startActivity(intent)

    override fun promptForBiometrics(title: Int, description: Int, onSuccess: () -> Unit, onError: () -> Unit) =
        viewHost.promptForBiometrics(title, description, onSuccess, onError)

    override fun copyToClipboard(label: String, clipboardContents: String, messageToDisplay: Int) =
        viewHost.copyToClipboard(label, clipboardContents, messageToDisplay)

    override fun copyToClipboardWithMessage(label: String, clipboardContents: String, messageToDisplay: String) =
        viewHost.copyToClipboard(label, clipboardContents, messageToDisplay)

    override fun handleActivityResult(resultCode: Int, replyIntent: Intent) =
        viewHost.finishActivityWithResult(resultCode, replyIntent)

    override fun hideProgress() = viewHost.hideOverlay()

    override fun showErrorMessage(title: Int, description: Int, t: Throwable?) = viewHost.showErrorMessage(title, description, t)

    override fun showError(t: Throwable) = viewHost.showErrorMessage(t)

    /**
     * Each call makes a new dialog and replaces the stored one, so an earlier sheet can no longer
     * be dismissed through this host.
     */
    override fun getBottomSheet(): BottomSheetDialog = viewHost.createBottomSheetDialog().also { bottomSheet = it }

    /**
     * Does nothing if getBottomSheet was never called.
     */
    override fun dismissBottomSheet() {
        bottomSheet?.dismiss()
    }
}
