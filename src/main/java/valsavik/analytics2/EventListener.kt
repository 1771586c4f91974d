/*
 * Deprecated callback contract receiving analytics events and tag events separately.
 */
package valsavik.analytics2

@Deprecated("")
interface EventListener {

    fun onEvent(event: AnalyticsEvent)

    fun onTagEvent(event: BaseEvent)
}
