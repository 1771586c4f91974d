/*
 * Holds the callback factories an application supplies. get finds them through the application
 * context when that context implements Holder. Otherwise it returns one shared empty registry, so
 * callers never receive null.
 */
package valsavik.activitycallbacks

import android.content.Context

/**
 * The factories of the callbacks every [com.dropbox.common.activity.BaseActivity] gets.
 */
class ActivityCallbackRegistry(val factories: List<ActivityCallback.Factory>) {

    /**
     * Implemented by the application that gives its activities callbacks.
     */
    interface Holder {
        val activityCallbackRegistry: ActivityCallbackRegistry
    }

    companion object {
        private val EMPTY = ActivityCallbackRegistry(emptyList())

        /**
         * The application's registry, or an empty one when the application holds none.
         */
        fun get(context: Context): ActivityCallbackRegistry =
            (context.applicationContext as? Holder)?.activityCallbackRegistry ?: EMPTY
    }
}
