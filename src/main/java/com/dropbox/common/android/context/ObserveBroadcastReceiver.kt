package com.dropbox.common.android.context

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class ObserveBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Any broadcast delivered here ends in an exception.
        throw NullPointerException()
    }
}
