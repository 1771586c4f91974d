/*
 * Builds one client log event from the current time, app metadata and device metadata, then passes
 * it to a DevEventSender as a one-element batch. logTypedEvent goes through logEvent with the
 * event type's name as the event data, so both paths produce the same record shape.
 */
package valsavik.analytics

import valsavik.sharing.ClientLogEvent
import valsavik.sharing.DevEventSeverity
import io.valt.valtandroid.data.AppInfoDataSourceLocal
import io.valt.valtandroid.data.DeviceInfoDataSourceLocal
import java.util.Date

class RealAnalyticsLogger(
    private val deviceInfoDataSource: DeviceInfoDataSourceLocal,
    private val appInfoDataSourceLocal: AppInfoDataSourceLocal,
    private val dataSourceRemote: DevEventSender
) : DiagnosticEventLogger {

    override suspend fun logEvent(
        severity: DevEventSeverity,
        eventData: String,
        domain: AnalyticsDomain
    ) {
        // The timestamp is epoch milliseconds taken at call time, the domain is recorded by its
        // name, and the device id is stored in string form.
        val cal = ClientLogEvent(
            Date().time,
            appInfoDataSourceLocal.appName,
            appInfoDataSourceLocal.appVersion,
            appInfoDataSourceLocal.buildChannel,
            severity,
            eventData,
            domain.name,
            deviceInfoDataSource.deviceId.toString(),
            deviceInfoDataSource.platform,
            deviceInfoDataSource.platformVersion
        )
        dataSourceRemote.sendDevEvents(listOf(cal))
    }

    override suspend fun logTypedEvent(
        severity: DevEventSeverity,
        eventType: AnalyticsEventType,
        domain: AnalyticsDomain
    ) {
        logEvent(severity, eventType.name, domain)
    }
}
