package valsavik.udcl

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import valsavik.measure.EventState
import valsavik.measure.EventType
import valsavik.measure.LogType

/** One stored measure of the udcl_events table; rowId 0 lets the database pick the row id. */
@Entity(tableName = "udcl_events")
data class ExperimentStatus(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "row_id") val rowId: Long = 0,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "event_type") val eventType: EventType,
    @ColumnInfo(name = "local_id") val localId: String?,
    @ColumnInfo(name = "event_id") val eventId: String?,
    @ColumnInfo(name = "measure_id") val measureId: String?,
    @ColumnInfo(name = "key") val key: String?,
    @ColumnInfo(name = "start_time_ms") val startTimeMs: Double?,
    @ColumnInfo(name = "end_time_ms") val endTimeMs: Double?,
    @ColumnInfo(name = "event_state") val eventState: EventState,
    @ColumnInfo(name = "tags") val tags: Map<String, String>,
    @ColumnInfo(name = "count") val count: Int?,
    @ColumnInfo(name = "log_type") val logType: LogType,
)
