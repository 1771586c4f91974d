package app.clipboard

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import valsavik.resources.StringIds2
import valsavik.ui2.showToast
import io.valt.valtandroid.clipboard.ClearClipboardWorker
import java.util.concurrent.TimeUnit

/**
 * Copies the given [text] to the clipboard, schedules the clipboard to be cleared after
 * 30 seconds and shows [toastString] as a toast message.
 *
 * @param label The label for the clipboard data
 * @param text The text to be copied to the clipboard
 * @param toastString The toast message to be displayed when the text is copied to the clipboard
 */
fun Activity.copyToClipboard(
    label: String,
    text: String,
    toastString: String,
) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, text)
    clipboard.setPrimaryClip(clip)
    // This is scheduled on every copy, so each new copy restarts the 30-second countdown.
    scheduleClipboardClear(this)
    showToast(this, toastString)
}

/**
 * Copies the given password [text] to the clipboard and shows an appropriate toast message
 */
fun Fragment.copyPasswordFromFragment(text: String) {
    // requireActivity throws IllegalStateException when the fragment is not attached, so these
    // helpers must run while it has a host.
    requireActivity().copyToClipboard(
        "password",
        text,
        getString(StringIds2.inventory_view_copied_password_toast),
    )
}

/**
 * Copies the given username [text] to the clipboard and shows an appropriate toast message
 */
fun Fragment.copyUsernameFromFragment(text: String) {
    requireActivity().copyToClipboard(
        "username",
        text,
        getString(StringIds2.inventory_view_copied_username_toast),
    )
}

/**
 * Copies the given card number [text] to the clipboard and shows an appropriate toast message
 */
fun Fragment.copyCardNumber(text: String) {
    requireActivity().copyToClipboard(
        "card_number",
        text,
        getString(
            StringIds2.inventory_view_copied_card_number_toast,
        ),
    )
}

/**
 * Copies the given expiration date [text] to the clipboard and shows an appropriate toast message
 */
fun Fragment.copyExpirationDate(text: String) {
    requireActivity().copyToClipboard(
        "expiration_date",
        text,
        getString(StringIds2.inventory_view_copied_expiration_date_toast),
    )
}

/**
 * Copies the given one-time password [text] to the clipboard and shows an appropriate toast message
 */
fun Fragment.copyOneTimePassword(text: String) {
    requireActivity().copyToClipboard(
        "one_time_password",
        text,
        getString(StringIds2.inventory_view_copied_one_time_password_toast),
    )
}

/**
 * Schedules the clipboard to be cleared in 30 seconds, replacing any pending clear.
 */
fun scheduleClipboardClear(context: Context) {
    // The delay counts from enqueueing. WorkManager may run the worker later than that, never
    // earlier.
    val workRequest = OneTimeWorkRequest.Builder(ClearClipboardWorker::class.java)
        .setInitialDelay(30L, TimeUnit.SECONDS)
        .build()
    // The fixed unique name keeps at most one pending clear. REPLACE cancels the earlier request,
    // so clearing happens 30 seconds after the latest copy.
    WorkManager.getInstance(context)
        .enqueueUniqueWork(
            "clear_clipboard",
            ExistingWorkPolicy.REPLACE,
            workRequest,
        )
}
