package valsavik.input

import android.view.View

/**
 * A [ViewAttachmentListener] that only reacts to views being added.
 */
interface ViewAddListener : ViewAttachmentListener {
    /**
     * Invoked from [onAttachmentChanged] when the view was added.
     */
    fun onViewAdded(view: View)

    /**
     * Removals are ignored here; override this method to react to them.
     */
    override fun onAttachmentChanged(view: View, added: Boolean) {
        if (added) {
            onViewAdded(view)
        }
    }
}
