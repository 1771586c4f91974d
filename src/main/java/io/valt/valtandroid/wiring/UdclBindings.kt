/*
 * Builds the measurement chain behind the app's predefined event logger. udclMarker derives an
 * IO-dispatched scope from the app scope and creates one MeasureEventQueue. It also creates a
 * listener that feeds both analytics and tag events into that queue, and the database writer and
 * the work-queue collector share this listener. The fan-out, with its single processor writing to
 * the database opened from the context, is wrapped in DoubleCheck.lazy, so it is built on first
 * use and then reused. Each call to udclMarker builds a separate chain, and udclLogger wraps one
 * such marker.
 */
package io.valt.valtandroid.wiring

import android.content.Context
import com.dropbox.common.udcl.impl.internal.udcl_repository.RealUdclDbWriter
import com.dropbox.common.udcl.impl.internal.udcl_repository.db.UdclDatabase
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import java.util.Optional
import kotlinx.coroutines.Dispatchers
import valsavik.analytics.PredefinedEventLogger
import valsavik.analytics.UdclPredefinedEventLogger
import valsavik.analytics2.AnalyticsEvent
import valsavik.analytics2.BaseEvent
import valsavik.analytics2.EventListener
import valsavik.coroutines.AppCoroutineScope
import valsavik.factory3.UdclImpl
import valsavik.measure.MeasureMarker
import valsavik.udcl.AppScopeModule
import valsavik.udcl2.UdclProcessor
import valsavik.udcl3.MeasureEventQueue
import valsavik.udcl3.MeasureEventStoreImpl
import valsavik.udcl3.MeasureIdMap
import valsavik.udcl3.NoOpEventFilter
import valsavik.udcl3.RealUdclFanOut
import valsavik.udcl3.RealWorkQueueCollector
import valsavik.udcl3.UdclFanOut
import valsavik.udcl3.UserMeasureData

/**
 * The UDCL chain the root coordinator logs to: each predefined event is marked, queued on the app
 * scope, fanned out to the UDCL processor and stored in udcl_db. Queue errors go to the generic
 * event queue.
 */
fun udclLogger(context: Context, appScope: AppCoroutineScope): PredefinedEventLogger =
    UdclPredefinedEventLogger(udclMarker(context, appScope))

/** The marker behind [udclLogger], also handed out as the graph's MeasureMarker. */
fun udclMarker(context: Context, appScope: AppCoroutineScope): MeasureMarker {
    val module = AppScopeModule()
    val scope = module.createAppScope(Dispatchers.IO, appScope)
    val queue = MeasureEventQueue()
    val listener = object : EventListener {
        override fun onEvent(event: AnalyticsEvent) = queue.onEvent(event)
        // Tag events are wrapped in an AnalyticsEvent so the queue only ever receives one event
        // type.
        override fun onTagEvent(event: BaseEvent) = queue.onEvent(AnalyticsEvent(event))
    }
    val fanOut = DoubleCheck.lazy(Provider<UdclFanOut> {
        RealUdclFanOut(
            setOf(UdclProcessor(RealUdclDbWriter(scope, listener, UdclDatabase.create(context), Dispatchers.IO), Optional.empty())),
            NoOpEventFilter()
        )
    })
    return UdclImpl(fanOut, MeasureEventStoreImpl(), RealWorkQueueCollector(scope, module.createEventFlow(), listener),
        UserMeasureData(Optional.empty(), MeasureIdMap()))
}
