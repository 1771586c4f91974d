/*
 * Reports each broadcast it receives as an analytics event named after the intent's action and
 * dispatches it to the listener supplied by the application. A null action becomes the name "null"
 * through string interpolation.
 */
package com.dropbox.common.android.context

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import valsavik.analytics2.AnalyticsEvent
import valsavik.analytics2.EventListenerProvider

@SuppressLint("DenyListedApi")
abstract class BaseBroadcastReceiver : BroadcastReceiver() {
    /**
     * The application context must implement EventListenerProvider or this cast throws
     * ClassCastException.
     */
    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as EventListenerProvider)
            .getListener()
            .let { AnalyticsEvent.create("${intent.action}").dispatch(it) }
    }
}
