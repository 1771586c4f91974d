package com.dropbox.common.udcl.impl.internal.udcl_repository.db

import valsavik.P2.A
import valsavik.P2.g
import valsavik.P2.i
import valsavik.udcl.Converters
import valsavik.udcl.ExperimentStatus
import valsavik.udcl.UdclEventDao
import valsavik.V2.b
import valsavik.V2.l
import valsavik.V2.m
import valsavik.Y2.d
import valsavik.measure.EventState
import valsavik.measure.EventType
import valsavik.measure.LogType
import kotlin.reflect.KClass

/**
 * Data access for the udcl_events table, mapping rows to ExperimentStatus and back through
 * Converters.
 */
@Suppress("UNCHECKED_CAST")
class UdclEventDaoImpl(
    private val __db: A
) : UdclEventDao {

    private val converters = Converters()

    private val __insertionAdapterOfUdclMeasureEntityRoom: i<ExperimentStatus>

    private val __deletionAdapterOfUdclMeasureEntityRoom: g<ExperimentStatus>

    init {
        this.__insertionAdapterOfUdclMeasureEntityRoom = object : i<ExperimentStatus>() {
            override fun b(): String {
                // nullif(?, 0) turns a rowId of 0 into NULL, so a new entity with rowId 0 gets a
                // fresh row_id from SQLite instead of colliding on 0.
                return "INSERT OR ABORT INTO `udcl_events` (`row_id`,`name`,`event_type`,`local_id`,`event_id`,`measure_id`,`key`,`start_time_ms`,`end_time_ms`,`event_state`,`tags`,`count`,`log_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"
            }

            // Bind indexes 1 to 13 follow the column list in the INSERT text; reordering either
            // side without the other shifts values into wrong columns.
            public override fun a(statement: d, entity: ExperimentStatus) {
                statement.x(1, entity.rowId)
                statement.y0(2, entity.name)
                val _tmp: String = this@UdclEventDaoImpl.converters.eventTypeToString(entity.eventType)
                statement.y0(3, _tmp)
                if (entity.localId == null) {
                    statement.z(4)
                } else {
                    statement.y0(4, entity.localId)
                }
                if (entity.eventId == null) {
                    statement.z(5)
                } else {
                    statement.y0(5, entity.eventId)
                }
                if (entity.measureId == null) {
                    statement.z(6)
                } else {
                    statement.y0(6, entity.measureId)
                }
                if (entity.key == null) {
                    statement.z(7)
                } else {
                    statement.y0(7, entity.key)
                }
                if (entity.startTimeMs == null) {
                    statement.z(8)
                } else {
                    statement.t(8, entity.startTimeMs)
                }
                if (entity.endTimeMs == null) {
                    statement.z(9)
                } else {
                    statement.t(9, entity.endTimeMs)
                }
                // A converter returning null stores SQL NULL; the read side passes that null back
                // to the matching string-to-type converter.
                val _tmp_1: String? = this@UdclEventDaoImpl.converters.eventStateToString(entity.eventState)
                if (_tmp_1 == null) {
                    statement.z(10)
                } else {
                    statement.y0(10, _tmp_1)
                }
                val _tmp_2: String? = this@UdclEventDaoImpl.converters.tagsToString(entity.tags)
                if (_tmp_2 == null) {
                    statement.z(11)
                } else {
                    statement.y0(11, _tmp_2)
                }
                if (entity.count == null) {
                    statement.z(12)
                } else {
                    // count is stored as a 64-bit integer and narrowed back with toInt() when
                    // read.
                    statement.x(12, entity.count.toLong())
                }
                val _tmp_3: String? = this@UdclEventDaoImpl.converters.logTypeToString(entity.logType)
                if (_tmp_3 == null) {
                    statement.z(13)
                } else {
                    statement.y0(13, _tmp_3)
                }
            }
        }
        this.__deletionAdapterOfUdclMeasureEntityRoom = UdclEventDeleteAdapter()
    }

    override fun insertEvents(udclMeasureEntities: List<ExperimentStatus>) {
        // All rows go in one write transaction, so if one insert aborts, none of the list is kept.
        b.d<Unit>(/* db = */ this.__db, /* isReadOnly = */ false, /* inTransaction = */ true) { _connection ->
            __insertionAdapterOfUdclMeasureEntityRoom.c(_connection, udclMeasureEntities)
        }
    }

    override fun deleteEvents(udclMeasureEntities: List<ExperimentStatus>) {
        b.d<Unit>(/* db = */ this.__db, /* isReadOnly = */ false, /* inTransaction = */ true) { _connection ->
            __deletionAdapterOfUdclMeasureEntityRoom.c(_connection, udclMeasureEntities)
        }
    }

    /**
     * Keeps the sizeToKeep newest rows by rowId and deletes the rest, returning how many rows were
     * removed.
     */
    override fun deleteExcess(sizeToKeep: Int): Int {
        return b.d<Int>(/* db = */ this.__db, /* isReadOnly = */ false, /* inTransaction = */ true) { _connection ->
            val _stmt: d = _connection.Y1("DELETE FROM udcl_events WHERE rowId in (SELECT rowId from udcl_events ORDER BY rowId DESC LIMIT -1 OFFSET ?)")
            var _argIndex: Int = 1
            try {
                _stmt.x(_argIndex, sizeToKeep.toLong())
                _stmt.P1()
                // Reads the change count of the DELETE just run on this connection, which must
                // happen before any other statement changes it.
                return@d l.a(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns up to limit rows, oldest rowId first; a negative limit means no limit in SQLite.
     */
    override fun getEvents(limit: Int): List<ExperimentStatus> {
        return b.d<List<ExperimentStatus>>(/* db = */ this.__db, /* isReadOnly = */ true, /* inTransaction = */ false) { _connection ->
            val _sql: String = "SELECT * FROM udcl_events ORDER BY rowId LIMIT ?"
            val _stmt: d = _connection.Y1(_sql)
            var _argIndex: Int = 1
            try {
                _stmt.x(_argIndex, limit.toLong())
                // Columns are looked up by name after SELECT *, so their order in the table does
                // not matter here.
                val _columnIndexOfRowId: Int = m.d(_stmt, "row_id")
                val _columnIndexOfName: Int = m.d(_stmt, "name")
                val _columnIndexOfEventType: Int = m.d(_stmt, "event_type")
                val _columnIndexOfLocalId: Int = m.d(_stmt, "local_id")
                val _columnIndexOfEventId: Int = m.d(_stmt, "event_id")
                val _columnIndexOfMeasureId: Int = m.d(_stmt, "measure_id")
                val _columnIndexOfKey: Int = m.d(_stmt, "key")
                val _columnIndexOfStartTimeMs: Int = m.d(_stmt, "start_time_ms")
                val _columnIndexOfEndTimeMs: Int = m.d(_stmt, "end_time_ms")
                val _columnIndexOfEventState: Int = m.d(_stmt, "event_state")
                val _columnIndexOfTags: Int = m.d(_stmt, "tags")
                val _columnIndexOfCount: Int = m.d(_stmt, "count")
                val _columnIndexOfLogType: Int = m.d(_stmt, "log_type")
                val _result: MutableList<ExperimentStatus> = ArrayList<ExperimentStatus>()
                while (_stmt.P1()) {
                    val _item: ExperimentStatus
                    val _tmpRowId: Long
                    _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
                    val _tmpName: String
                    // name and event_type are read without a null check, so a NULL in either
                    // column would fail to map into a non-null field.
                    _tmpName = _stmt.i1(_columnIndexOfName)
                    val _tmpEventType: EventType
                    val __tmpEventType: String = _stmt.i1(_columnIndexOfEventType)
                    _tmpEventType = this@UdclEventDaoImpl.converters.stringToEventType(__tmpEventType)
                    val _tmpLocalId: String?
                    if (_stmt.isNull(_columnIndexOfLocalId)) {
                        _tmpLocalId = null
                    } else {
                        _tmpLocalId = _stmt.i1(_columnIndexOfLocalId)
                    }
                    val _tmpEventId: String?
                    if (_stmt.isNull(_columnIndexOfEventId)) {
                        _tmpEventId = null
                    } else {
                        _tmpEventId = _stmt.i1(_columnIndexOfEventId)
                    }
                    val _tmpMeasureId: String?
                    if (_stmt.isNull(_columnIndexOfMeasureId)) {
                        _tmpMeasureId = null
                    } else {
                        _tmpMeasureId = _stmt.i1(_columnIndexOfMeasureId)
                    }
                    val _tmpKey: String?
                    if (_stmt.isNull(_columnIndexOfKey)) {
                        _tmpKey = null
                    } else {
                        _tmpKey = _stmt.i1(_columnIndexOfKey)
                    }
                    val _tmpStartTimeMs: Double?
                    if (_stmt.isNull(_columnIndexOfStartTimeMs)) {
                        _tmpStartTimeMs = null
                    } else {
                        // Times are read back as Double even though they are bound with the same
                        // setter on insert as they are read here.
                        _tmpStartTimeMs = _stmt.getDouble(_columnIndexOfStartTimeMs)
                    }
                    val _tmpEndTimeMs: Double?
                    if (_stmt.isNull(_columnIndexOfEndTimeMs)) {
                        _tmpEndTimeMs = null
                    } else {
                        _tmpEndTimeMs = _stmt.getDouble(_columnIndexOfEndTimeMs)
                    }
                    val _tmpEventState: EventState
                    val __tmpEventState: String?
                    if (_stmt.isNull(_columnIndexOfEventState)) {
                        __tmpEventState = null
                    } else {
                        __tmpEventState = _stmt.i1(_columnIndexOfEventState)
                    }
                    // stringToEventState receives null for a NULL column and must supply a
                    // non-null EventState.
                    _tmpEventState = this@UdclEventDaoImpl.converters.stringToEventState(__tmpEventState)
                    val _tmpTags: Map<String, String>
                    val __tmpTags: String?
                    if (_stmt.isNull(_columnIndexOfTags)) {
                        __tmpTags = null
                    } else {
                        __tmpTags = _stmt.i1(_columnIndexOfTags)
                    }
                    // Tags come back as a non-null map even when the column is NULL, as decided by
                    // stringToTags.
                    _tmpTags = this@UdclEventDaoImpl.converters.stringToTags(__tmpTags)
                    val _tmpCount: Int?
                    if (_stmt.isNull(_columnIndexOfCount)) {
                        _tmpCount = null
                    } else {
                        _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
                    }
                    val _tmpLogType: LogType
                    val __tmpLogType: String?
                    if (_stmt.isNull(_columnIndexOfLogType)) {
                        __tmpLogType = null
                    } else {
                        __tmpLogType = _stmt.i1(_columnIndexOfLogType)
                    }
                    _tmpLogType = this@UdclEventDaoImpl.converters.stringToLogType(__tmpLogType)
                    _item = ExperimentStatus(
                        rowId = _tmpRowId,
                        name = _tmpName,
                        eventType = _tmpEventType,
                        localId = _tmpLocalId,
                        eventId = _tmpEventId,
                        measureId = _tmpMeasureId,
                        key = _tmpKey,
                        startTimeMs = _tmpStartTimeMs,
                        endTimeMs = _tmpEndTimeMs,
                        eventState = _tmpEventState,
                        tags = _tmpTags,
                        count = _tmpCount,
                        logType = _tmpLogType
                    )
                    _result.add(_item)
                }
                return@d _result
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        public fun getDependencies(): List<KClass<*>> {
            return emptyList<KClass<*>>()
        }
    }
}
