package valsavik.viewtracking

import valsavik.input.ViewAttachmentListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Only create() builds instances, so every tracker is wired into the window view list.
 */
class ViewTracker private constructor() {

    /**
     * Copy-on-write lets listeners change while add or removeAt iterate over them.
     */
    val listeners = CopyOnWriteArrayList<ViewAttachmentListener>()
    private val viewList = ObservableViewList(this)

    companion object {
        fun create(): ViewTracker {
            val tracker = ViewTracker()
            // Copy the current views into the observable list and hand it back as their replacement.
            WindowViewsHook.swapViews { mViews ->
                val b1 = tracker.viewList
                // The tracker was just built, so no listeners exist yet and existing views produce
                // no notifications.
                b1.addAll(mViews)

                b1
            }
            return tracker
        }
    }
}
