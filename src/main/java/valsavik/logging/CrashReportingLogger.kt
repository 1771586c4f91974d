/*
 * Logs each such error at error level through Logger, which hands it on to Timber.
 */
package valsavik.logging

import io.reactivex.rxjava3.functions.Consumer

/** Hands an RxJava error that reached no subscriber to the crash reporting log. */
class CrashReportingLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.error(t)
    }
}
