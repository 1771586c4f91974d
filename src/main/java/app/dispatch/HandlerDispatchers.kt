/*
 * Builds the shared main dispatcher from an async Handler on the main Looper, and provides helpers
 * that create Handlers and wrap them in dispatchers.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null
/**
 * If building the handler throws for any reason, main is left null.
 */
val main: MainDispatcher? =
    runCatching { HandlerDispatcher(Looper.getMainLooper().createHandler(true)) }.getOrNull()

// Async handlers are created through Handler.createAsync, looked up by reflection.
internal fun Looper.createHandler(async: Boolean): Handler = if (async) {
  Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, this) as Handler
} else {
  Handler(this)
}

internal fun Handler.createDispatcher(name: String?): MainDispatcher = HandlerDispatcher(this, name)
