/*
 * Reports single adds and index removals to the tracker's listeners; ArrayList's addAll, remove by
 * element and clear skip these overrides and report nothing.
 */
package valsavik.viewtracking

import android.view.View

// Tells the tracker's listeners about every view added or removed.
class ObservableViewList(private val tracker: ViewTracker): ArrayList<View>() {

    /**
     * Listeners run before the view is stored, whereas removeAt tells them after removal.
     */
    override fun add(element: View): Boolean {
        for (listener in this.tracker.listeners) {
            listener.onAttachmentChanged(element, true)
        }
        return super.add(element)
    }

    override fun removeAt(index: Int): View {
        val removedView = super.removeAt(index)
        for (listener in this.tracker.listeners) {
            listener.onAttachmentChanged(removedView, false)
        }
        return removedView
    }
}
