/*
 * Routes navigation, dialogs, clipboard, sharing and progress requests to whichever MainActivity
 * is stored in the shared companion field. Most methods post their work to the main thread and
 * return at once, reading the activity only when that work runs, so a request made while no
 * activity is set is dropped. navigator and createBottomSheetDialog throw instead of skipping.
 * ProgressScreen is the overlay fragment for showProgress.
 */
package io.valt.valtandroid.shared.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import valsavik.di.ViewHost
import valsavik.navigation.ActivityNavigator
import app.clipboard.copyToClipboard
import valsavik.dialogs.showAlertDialog
import valsavik.dialogs.showErrorDialogRes
import valsavik.dialogs.showGenericError
import io.valt.valtandroid.data.AppInfoDataSourceLocal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// The current MainActivity is held statically so every router instance reaches the same host.
class ViewHostRouter(
    private val appInfoDataSourceLocal: AppInfoDataSourceLocal
) : ViewHost {

    companion object {
        /**
         * Read with no synchronisation. Posted blocks read it when they run, so a value set after
         * a request was posted is still picked up.
         */
        var currentActivity: MainActivity? = null
    }

    override fun startActivity(intent: Intent) {
        // Launching on Dispatchers.Main lets callers on any thread request this. The activity
        // starts later, after this method has returned.
        GlobalScope.launch(Dispatchers.Main) {
            currentActivity?.startActivity(intent)
        }
    }


    /**
     * fragmentProvider runs on the main thread and only if an activity is present, so no fragment
     * is built when nothing can show it.
     */
    override fun transitionAsNewTask(fragmentProvider: () -> Fragment) {
        GlobalScope.launch(Dispatchers.Main) {
            currentActivity?.resetToFragment(fragmentProvider())
        }
    }

    override fun transitionAsOverlay(fragmentProvider: () -> Fragment) {
        GlobalScope.launch(Dispatchers.Main) {
            currentActivity?.showOverlay(fragmentProvider())
        }
    }

    override fun transitionTo(fragmentProvider: () -> Fragment) {
        GlobalScope.launch(Dispatchers.Main) {
            currentActivity?.addFragmentToShell(fragmentProvider())
        }
    }

    override fun clearTask() {
        GlobalScope.launch(Dispatchers.Main) {
            currentActivity?.clearFragmentStack()
        }
    }

    /**
     * Unlike the navigation methods, this runs on the caller's thread. The message resource is
     * resolved through the current activity.
     */
    override fun copyToClipboard(label: String, clipboardContents: String, messageRes: Int) {
        currentActivity?.let { activity ->
            val message = activity.getString(messageRes)
            activity.copyToClipboard(label, clipboardContents, message)
        }
    }

    override fun copyToClipboard(label: String, clipboardContents: String, messageToDisplay: String) {
        currentActivity?.let { activity ->
            activity.copyToClipboard(label, clipboardContents, messageToDisplay)
        }
    }

    override fun hideOverlay() {
        GlobalScope.launch(Dispatchers.Main) {
            currentActivity?.hideOverlay()
        }
    }

    override fun showErrorMessage(titleRes: Int, messageRes: Int, throwable: Throwable?) {
        GlobalScope.launch(Dispatchers.Main) {
            // The raw throwable message is shown only when the build is internal and a throwable
            // was passed. A null message falls back to "Error occurred", and every other case
            // shows the titleRes/messageRes dialog.
            if (appInfoDataSourceLocal.isInternal && throwable != null) {
                // internal builds see the raw error message
                currentActivity?.let {
                    it.showAlertDialog(
                        "For Internal Teammates only:",
                        throwable.message ?: "Error occurred"
                    )
                }
            } else {
                // normal error handling
                currentActivity?.let {
                    it.showErrorDialogRes(titleRes, messageRes)
                }
            }
        }
    }

    /**
     * Uses the same branching as the overload above, but the non-internal path shows the generic
     * error dialog.
     */
    override fun showErrorMessage(throwable: Throwable?) {
        GlobalScope.launch(Dispatchers.Main) {
            if (appInfoDataSourceLocal.isInternal && throwable != null) {
                // internal builds see the raw error message
                currentActivity?.let {
                    it.showAlertDialog(
                        "For Internal Teammates only:",
                        throwable.message ?: "Error occurred"
                    )
                }
            } else {
                // normal error handling
                currentActivity?.let {
                    it.showGenericError()
                }
            }
        }
    }

    override fun promptForBiometrics(titleRes: Int, descriptionRes: Int, onSuccess: () -> Unit, onError: () -> Unit) {
        // The title and description ids are turned into strings on the main thread, using the
        // activity present when the coroutine runs.
        GlobalScope.launch(Dispatchers.Main) {
            currentActivity?.let {
                it.buildBiometricPrompt(it.getString(titleRes), it.getString(descriptionRes), onSuccess, onError, onError = { _, _ -> onError() })
            }
        }
    }

    /**
     * This is only a snapshot, so work posted by other methods may still find the field null when
     * it runs.
     */
    override fun isActivityAvailable(): Boolean = currentActivity != null

    override fun finishActivityWithResult(resultCode: Int, replyIntent: Intent) {
        GlobalScope.launch(Dispatchers.Main) {
            currentActivity?.let {
                it.setResult(resultCode, replyIntent)
                it.finish()
            }
        }
    }

    /**
     * checkNotNull throws IllegalStateException when no activity is set, instead of skipping.
     */
    override fun navigator(): ActivityNavigator = ActivityNavigator(
        checkNotNull(currentActivity)
    )

    override fun showAlert(title: Int, message: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            currentActivity?.showErrorDialogRes(title, message)
        }
    }

    override fun shareText(shareTitle: String, shareMessage: String, chooserTitle: String) {
        // Wraps a plain-text ACTION_SEND in a chooser and sends it through startActivity, so the
        // launch is also posted to the main thread.
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, shareTitle)
            .putExtra(Intent.EXTRA_TEXT, shareMessage)
        startActivity(Intent.createChooser(intent, chooserTitle))
    }

    /** Covers the screen with a spinner until the next transition replaces the overlay. */
    override fun showProgress() {
        transitionAsOverlay { ProgressScreen() }
    }

    /** A bottom sheet on the current activity; called on the main thread while one is attached. */
    override fun createBottomSheetDialog() = BottomSheetDialog(currentActivity!!)
}

/**
 * Builds its view in code: a FrameLayout holding one wrap-content ProgressBar centred by gravity.
 * It needs no layout resource and no arguments.
 */
class ProgressScreen : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            addView(ProgressBar(inflater.context), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
}
