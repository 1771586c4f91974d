package valsavik.analytics2

@valsavik.ud.a
interface EventListener {

    fun onEvent(event: AnalyticsEvent)

    fun onTagEvent(event: BaseEvent)
}
