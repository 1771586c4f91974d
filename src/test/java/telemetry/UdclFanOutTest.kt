/*
 * Sends MeasureEvents into RealUdclFanOut with one UdclProcessor over a recording UdclWriter and
 * an empty user Optional. With NoOpEventFilter, an event is written once, keeps its name and
 * carries the _user_id_associated tag NO_USER_ASSOCIATED. With a filter that accepts only
 * open_vault, close_vault is dropped before the writer sees it.
 */
package telemetry

import java.util.Optional
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import valsavik.measure.EventNameFilter
import valsavik.measure.EventType
import valsavik.measure.MeasureEvent
import valsavik.udcl2.UdclProcessor
import valsavik.udcl2.UdclWriter
import valsavik.udcl3.NoOpEventFilter
import valsavik.udcl3.RealUdclFanOut

/** A measure event goes through the fan-out and the UDCL processor to the writer, tagged with the user association. */
class UdclFanOutTest {
    private val written = mutableListOf<MeasureEvent>()
    private val writer = object : UdclWriter {
        override suspend fun write(measure: MeasureEvent) {
            written += measure
        }
    }

    @Test
    fun aMarkedEventReachesTheWriter() = runBlocking {
        val fanOut = RealUdclFanOut(setOf(UdclProcessor(writer, Optional.empty())), NoOpEventFilter())
        fanOut.mark(MeasureEvent(eventType = EventType.COUNT, eventName = "open_vault", endTime = 5L))
        assertEquals(1, written.size)
        assertEquals("open_vault", written[0].resolveName())
        assertEquals("NO_USER_ASSOCIATED", written[0].tags!!["_user_id_associated"])
    }

    @Test
    fun aRejectedNameReachesNoRecorder() = runBlocking {
        val onlyOpen = object : EventNameFilter {
            override fun accept(eventName: String) = eventName == "open_vault"
        }
        val fanOut = RealUdclFanOut(setOf(UdclProcessor(writer, Optional.empty())), onlyOpen)
        // The rejected name is marked first, so the single written entry also shows that a
        // rejection does not block events marked after it.
        fanOut.mark(MeasureEvent(eventType = EventType.COUNT, eventName = "close_vault"))
        fanOut.mark(MeasureEvent(eventType = EventType.COUNT, eventName = "open_vault"))
        assertEquals(listOf("open_vault"), written.map { it.eventName })
    }
}
