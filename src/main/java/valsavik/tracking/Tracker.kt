/*
 * Keeps the application context, or the given context when that is null.
 */
package valsavik.tracking

import android.content.Context

/**
 * Made by the security module from a Context; holds the application context.
 */
class Tracker(context: Context) {
    val context: Context = context.applicationContext ?: context
}
