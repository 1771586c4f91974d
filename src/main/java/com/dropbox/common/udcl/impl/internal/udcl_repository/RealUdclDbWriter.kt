/*
 * Writes each measure event to the local database on the given dispatcher. It maps the event to an
 * ExperimentStatus row, inserts that row and then trims the table.
 */
package com.dropbox.common.udcl.impl.internal.udcl_repository

import com.dropbox.common.udcl.impl.internal.udcl_repository.db.UdclDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import valsavik.analytics2.EventListener
import valsavik.measure.EventState
import valsavik.measure.LogType
import valsavik.measure.MeasureEvent
import valsavik.udcl.ExperimentStatus
import valsavik.udcl2.UdclWriter

/** Stores each measure in udcl_events and keeps the newest [MAX_STORED_EVENTS] of them. */
class RealUdclDbWriter(
    private val udclScope: CoroutineScope,
    private val eventListener: EventListener,
    private val udclDatabase: UdclDatabase,
    private val dispatcher: CoroutineDispatcher,
) : UdclWriter {

    override suspend fun write(measure: MeasureEvent) = withContext(dispatcher) {
        val dao = udclDatabase.udclEventDao()
        // Inserting before trimming lets the trim see the new row, so the cap covers it.
        dao.insertEvents(listOf(measure.toEntity()))
        dao.deleteExcess(MAX_STORED_EVENTS)
        // Makes the block, and so write, return Unit whatever deleteExcess returns.
        Unit
    }

    /**
     * A missing state, tags or log type falls back to SUCCESS, an empty map or TTX. The times
     * become Double for the REAL columns, and the measure id is unwrapped to its value.
     */
    private fun MeasureEvent.toEntity() = ExperimentStatus(
        name = resolveName(),
        eventType = eventType,
        localId = localId,
        eventId = eventId,
        measureId = measureId?.value,
        key = customDurationPropertyName,
        startTimeMs = startTime?.toDouble(),
        endTimeMs = endTime?.toDouble(),
        eventState = eventState ?: EventState.SUCCESS,
        tags = tags ?: emptyMap(),
        count = count,
        logType = logType ?: LogType.TTX,
    )

    private companion object {
        const val MAX_STORED_EVENTS = 10_000
    }
}
