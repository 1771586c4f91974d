package com.dropbox.common.android.context

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dropbox.base.analytics.AnalyticsLoggerProvider
import valsavik.analyticsevents.EventBuilder

@SuppressLint("DenyListedApi")
abstract class BaseBroadcastReceiver : BroadcastReceiver() {
    /**
     * The application context must implement AnalyticsLoggerProvider or this cast throws
     * ClassCastException.
     */
    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as AnalyticsLoggerProvider)
            .provideEventListener()
            .let { EventBuilder().withName("${intent.action}").log(it) }
    }
}
