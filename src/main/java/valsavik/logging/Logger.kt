/*
 * Forwards the app's logging calls to Timber. Each level offers several method names, and all of
 * them pass their message, format arguments and optional throwable straight to the matching Timber
 * call. What happens to a log line after that depends only on the trees planted.
 */
package valsavik.logging

import timber.log.Timber

/**
 * The app's log calls, passed on to Timber and the trees planted there.
 */
object Logger {
    @JvmField
    val instance = this

    @JvmStatic
    fun plant(tree: Timber.Tree) = Timber.plant(tree)

    @JvmStatic
    fun tag(tag: String): Logger {
        // Timber applies this tag only to the next log call on this thread. The method returns
        // this so that a call can follow, as in Logger.tag("x").info("...").
        Timber.tag(tag)
        return this
    }

    @JvmStatic
    fun tagWithPrefix(tag: String): String = "Passwords:$tag"

    @JvmStatic
    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun i(message: String, vararg args: Any?) = Timber.i(message, *args)

    /**
     * log writes at info level, not debug level.
     */
    @JvmStatic
    fun log(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun log(t: Throwable?, message: String, vararg args: Any?) = Timber.i(t, message, *args)

    @JvmStatic
    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun d(t: Throwable?, message: String, vararg args: Any?) = Timber.d(t, message, *args)

    @JvmStatic
    fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun warn(t: Throwable?, message: String, vararg args: Any?) = Timber.w(t, message, *args)

    @JvmStatic
    fun warning(message: String, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun w(message: String, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun error(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun error(message: String, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun error(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic
    fun e(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun logError(message: String, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun logError(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun logError(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic
    fun logException(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun logException(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    /**
     * This logs at error level exactly like error(t) and does nothing more itself.
     */
    @JvmStatic
    fun reportNonFatal(t: Throwable?) = Timber.e(t)
}
