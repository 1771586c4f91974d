/*
 * Lets coordinators drive navigation, dialogs and the clipboard without holding the activity; each
 * call goes to whatever implements this host.
 */
package valsavik.di

import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import valsavik.navigation.ActivityNavigator

/**
 * What coordinators and behaviours route their screens through; the app's one implementation is
 * ViewHostRouter, over the current MainActivity.
 */
interface ViewHost {
    fun startActivity(intent: Intent)
    /**
     * The navigation calls take a fragment provider rather than a fragment, so the host decides
     * when the fragment is built.
     */
    fun transitionAsNewTask(fragmentProvider: () -> Fragment)
    fun transitionAsOverlay(fragmentProvider: () -> Fragment)
    fun transitionTo(fragmentProvider: () -> Fragment)
    fun clearTask()
    /**
     * The two overloads differ only in the message: a string resource in one, ready text in the
     * other.
     */
    fun copyToClipboard(label: String, clipboardContents: String, messageRes: Int)
    fun copyToClipboard(label: String, clipboardContents: String, messageToDisplay: String)
    fun hideOverlay()
    fun showErrorMessage(titleRes: Int, messageRes: Int, throwable: Throwable? = null)
    fun showErrorMessage(throwable: Throwable?)
    /**
     * onError defaults to doing nothing, so callers may pass only onSuccess.
     */
    fun promptForBiometrics(titleRes: Int, descriptionRes: Int, onSuccess: () -> Unit, onError: () -> Unit = {})
    fun isActivityAvailable(): Boolean
    fun finishActivityWithResult(resultCode: Int, replyIntent: Intent)
    fun navigator(): ActivityNavigator
    fun showAlert(title: Int, message: Int)
    fun shareText(shareTitle: String, shareMessage: String, chooserTitle: String)
    fun showProgress()
    fun createBottomSheetDialog(): BottomSheetDialog
}
