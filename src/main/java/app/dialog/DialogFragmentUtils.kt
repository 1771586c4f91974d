package app.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import valsavik.analytics2.EventListenerProvider
import valsavik.analytics2.EventFactory

// Tag built from the fragment class's simple name.
fun tagFor(fragClass: Class<out DialogFragment>): String = "${fragClass.simpleName}_TAG"

/**
 * If the fragment is retained, clears the dialog's dismiss message so that dismissing the
 * dialog doesn't post a call back to the fragment's onDismiss().
 */
fun DialogFragment.clearDismissMessage() {
    // Only retained fragments are affected; with no dialog or no retention this does nothing.
    dialog?.takeIf { retainInstance }?.setDismissMessage(null)
}

fun DialogFragment.installBackKeyListener() {
    // Consumes the search key and the first repeat of the menu key so the dialog doesn't handle them.
    dialog?.setOnKeyListener { di, i, event -> isMenuOrSearchKey(di, i, event) }
}

/**
 * Returning true consumes the event, so only the search key at repeat 0 and the menu key at repeat
 * 1 are swallowed.
 */
fun isMenuOrSearchKey(di: DialogInterface, i: Int, event: KeyEvent): Boolean =
    (i == KeyEvent.KEYCODE_SEARCH && event.repeatCount == 0) ||
            (i == KeyEvent.KEYCODE_MENU && event.repeatCount == 1)

/**
 * The application context must implement EventListenerProvider, or the cast throws
 * ClassCastException.
 */
fun DialogFragment.logCancelEvent() {
    EventFactory.dialogEvent("cancel")
        .withClass(this)
        .dispatch((requireContext().applicationContext as EventListenerProvider).getListener())
}

/**
 * Same cast requirement as the cancel event.
 */
fun DialogFragment.logDismissEvent() {
    EventFactory.dialogEvent("dismiss")
        .withClass(this)
        .dispatch((requireContext().applicationContext as EventListenerProvider).getListener())
}

/**
 * Same cast requirement as the cancel event.
 */
fun DialogFragment.logShowEvent() {
    EventFactory.dialogEvent("show")
        .withClass(this)
        .dispatch((requireContext().applicationContext as EventListenerProvider).getListener())
}
