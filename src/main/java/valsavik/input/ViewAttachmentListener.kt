package valsavik.input

import android.view.View

/**
 * Receives a view together with whether it was added.
 */
interface ViewAttachmentListener {
    /**
     * Added is false when the view is being removed.
     */
    fun onAttachmentChanged(view: View, added: Boolean)
}
