/*
 * Fans each analytics event and user-property update out to a registered list of AnalyticsLogger
 * instances. The work runs in GlobalScope coroutines on the injected dispatcher. One lock guards
 * the logger list, and every reader takes a snapshot under it, so loggers added or removed later
 * don't affect work already launched. Account and analytics ids are read from preferences inside
 * the coroutine, once per logger call.
 */
package valsavik.analytics

import valsavik.keyset.SecurePreferences
import valsavik.sharing.BuildChannel
import io.valt.valtandroid.data.AppInfoDataSourceLocal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RealAnalyticsReporter(
    private val appInfoDataSourceLocal: AppInfoDataSourceLocal,
    private val normalPreferences: SecurePreferences,
    private val ioDispatcher: CoroutineDispatcher
) : AnalyticsReporter {
    private val lock = Object()
    private val loggers = mutableListOf<AnalyticsLogger>()

    /**
     * Returns before any logger runs. The require check throws IllegalArgumentException on the
     * caller's thread, not inside the coroutine.
     */
    override fun log(eventAction: valsavik.analytics.EventAction, eventObject: String, actionSurface: valsavik.analytics.ActionSurface, context: String?) {
        if (appInfoDataSourceLocal.buildChannel == BuildChannel.INTERNAL) {
            // Internal builds reject an UNKNOWN action surface.
            require(actionSurface != valsavik.analytics.ActionSurface.UNKNOWN)
        }

        // Save a thread-safe read only copy of loggers for asynchronous consumption
        val loggersCopy = synchronized(lock) { loggers.toList() }

        GlobalScope.launch(ioDispatcher) {
            // The event name is computed once per event and shared by every logger in the
            // snapshot.
            val eventName = eventAction.toEventName(eventObject)
            loggersCopy.forEach {
                it.log(
                    accountId = getAccountId(),
                    analyticsId = getPasswordsAnalyticsId(),
                    eventName = eventName,
                    eventAction = eventAction.value,
                    eventObject = eventObject,
                    actionSurface = actionSurface.value,
                    context = context
                )
            }
        }
    }

    override fun addLogger(logger: valsavik.analytics.AnalyticsLogger) {
        synchronized(lock) {
            loggers.add(logger)
        }
    }

    override fun removeLogger(logger: valsavik.analytics.AnalyticsLogger) {
        synchronized(lock) {
            loggers.remove(logger)
        }
    }

    override fun setUserProperties(userProperties: Map<String, Number>) {
        // Save a thread-safe read only copy of loggers for asynchronous consumption
        val loggersCopy = synchronized(lock) { loggers.toList() }

        // Unlike log, each logger gets its own coroutine instead of all loggers sharing one loop.
        loggersCopy.forEach {
            GlobalScope.launch(ioDispatcher) {
                it.setUserProperties(userProperties)
            }
        }
    }

    override fun hasLogger(logger: valsavik.analytics.AnalyticsLogger): Boolean {
        return synchronized(lock) {
            loggers.contains(logger)
        }
    }

    /**
     * Returns null when no account id is stored.
     */
    fun getAccountId(): String? {
        return normalPreferences.getString("dbx_account_id_key", null)
    }

    fun getPasswordsAnalyticsId(): String? {
        return normalPreferences.getString("dbx_passwords_analytics_id_key", null)
    }
}
