/*
 * Reads and writes ExperimentStatus rows in the udcl_events table through a Room database supplied
 * by the caller. Writes use two adapters built once in init: one binds each entity's thirteen
 * fields to insert placeholders, and the other deletes rows by row_id. The insert adapter converts
 * enum-like and map fields to text with the shared Converters instance. Each public method runs
 * its SQL through performBlocking, with writes inside a transaction and reads outside one, and
 * closes every statement it prepares. getEvents reverses the insert mapping, checking nullable
 * columns with isNull before converting them back.
 */
package com.dropbox.common.udcl.impl.internal.udcl_repository.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import valsavik.measure.EventState
import valsavik.measure.EventType
import valsavik.measure.LogType
import valsavik.udcl.Converters
import valsavik.udcl.ExperimentStatus
import valsavik.udcl.UdclEventDao

@Suppress("UNCHECKED_CAST")
class UdclEventDaoImpl(
    private val __db: RoomDatabase
) : UdclEventDao {

    /**
     * One Converters instance serves both the insert binding and getEvents, so text written for an
     * event type, state, tag map or log type is read back by the matching method of the same
     * object.
     */
    private val converters = Converters()

    /**
     * Built once in init and reused on every insertEvents call. Its query text and bind order
     * together fix which property lands in which column.
     */
    private val __insertionAdapterOfUdclMeasureEntityRoom: EntityInsertAdapter<ExperimentStatus>

    private val __deletionAdapterOfUdclMeasureEntityRoom: EntityDeleteOrUpdateAdapter<ExperimentStatus>

    init {
        this.__insertionAdapterOfUdclMeasureEntityRoom = object : EntityInsertAdapter<ExperimentStatus>() {
            override fun createQuery(): String {
                // The placeholder order must match the column list and the bind indexes below.
                // nullif(?, 0) turns a rowId of 0 into NULL, so an entity carrying 0 does not
                // insert the literal key 0. With INSERT OR ABORT, a constraint conflict fails the
                // statement with an exception rather than replacing or skipping the row.
                return "INSERT OR ABORT INTO `udcl_events` (`row_id`,`name`,`event_type`,`local_id`,`event_id`,`measure_id`,`key`,`start_time_ms`,`end_time_ms`,`event_state`,`tags`,`count`,`log_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"
            }

            // Binds every column by its 1-based index. Each nullable property is checked first and
            // bound as SQL NULL when absent, so a null Kotlin value never reaches bindText or
            // bindDouble.
            public override fun bind(statement: SQLiteStatement, entity: ExperimentStatus) {
                statement.bindLong(1, entity.rowId)
                statement.bindText(2, entity.name)
                // The event type always converts to a non-null string and is bound without a null
                // check. Event state, tags and log type differ, because their converted text may
                // be null.
                val _tmp: String = this@UdclEventDaoImpl.converters.eventTypeToString(entity.eventType)
                statement.bindText(3, _tmp)
                if (entity.localId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, entity.localId)
                }
                if (entity.eventId == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, entity.eventId)
                }
                if (entity.measureId == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, entity.measureId)
                }
                if (entity.key == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, entity.key)
                }
                if (entity.startTimeMs == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindDouble(8, entity.startTimeMs)
                }
                if (entity.endTimeMs == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindDouble(9, entity.endTimeMs)
                }
                val _tmp_1: String? = this@UdclEventDaoImpl.converters.eventStateToString(entity.eventState)
                if (_tmp_1 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmp_1)
                }
                val _tmp_2: String? = this@UdclEventDaoImpl.converters.tagsToString(entity.tags)
                if (_tmp_2 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmp_2)
                }
                if (entity.count == null) {
                    statement.bindNull(12)
                } else {
                    // Count is widened to Long because SQLiteStatement binds integers only as
                    // Long; getEvents narrows it back with toInt.
                    statement.bindLong(12, entity.count.toLong())
                }
                val _tmp_3: String? = this@UdclEventDaoImpl.converters.logTypeToString(entity.logType)
                if (_tmp_3 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmp_3)
                }
            }
        }
        this.__deletionAdapterOfUdclMeasureEntityRoom = UdclEventDeleteAdapter()
    }

    override fun insertEvents(udclMeasureEntities: List<ExperimentStatus>) {
        // All entities in the list are inserted inside a single write transaction opened by
        // performBlocking.
        performBlocking<Unit>(/* db = */ this.__db, /* isReadOnly = */ false, /* inTransaction = */ true) { _connection ->
            __insertionAdapterOfUdclMeasureEntityRoom.insert(_connection, udclMeasureEntities)
        }
    }

    override fun deleteEvents(udclMeasureEntities: List<ExperimentStatus>) {
        // handleMultiple runs the delete statement once per entity within one transaction. An
        // entity whose rowId matches no row deletes nothing, and the count of removed rows is
        // dropped because this method returns Unit.
        performBlocking<Unit>(/* db = */ this.__db, /* isReadOnly = */ false, /* inTransaction = */ true) { _connection ->
            __deletionAdapterOfUdclMeasureEntityRoom.handleMultiple(_connection, udclMeasureEntities)
        }
    }

    /**
     * Keeps the newest sizeToKeep rows by rowId and deletes every older one. In SQLite, LIMIT -1
     * means no limit, so the subquery selects every rowId left after skipping the first sizeToKeep
     * in descending order. Example: with rowIds 1 through 10 and sizeToKeep 3, rows 10, 9 and 8
     * are skipped, rows 1 through 7 are deleted, and the method returns 7.
     */
    override fun deleteExcess(sizeToKeep: Int): Int {
        return performBlocking<Int>(/* db = */ this.__db, /* isReadOnly = */ false, /* inTransaction = */ true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM udcl_events WHERE rowId in (SELECT rowId from udcl_events ORDER BY rowId DESC LIMIT -1 OFFSET ?)")
            var _argIndex: Int = 1
            try {
                // Binds the OFFSET placeholder, the only parameter in the statement.
                _stmt.bindLong(_argIndex, sizeToKeep.toLong())
                _stmt.step()
                // After the single step, getTotalChangedRows reads the connection's change count,
                // which here is the number of rows the DELETE removed.
                return@performBlocking getTotalChangedRows(_connection)
            } finally {
                // Closing in finally releases the prepared statement even when binding or stepping
                // throws.
                _stmt.close()
            }
        }
    }

    /**
     * Returns up to limit rows in ascending rowId order, oldest first. For example, getEvents(2)
     * on rowIds 4, 5 and 9 returns rows 4 and 5, and a limit of 0 returns an empty list.
     */
    override fun getEvents(limit: Int): List<ExperimentStatus> {
        return performBlocking<List<ExperimentStatus>>(/* db = */ this.__db, /* isReadOnly = */ true, /* inTransaction = */ false) { _connection ->
            val _sql: String = "SELECT * FROM udcl_events ORDER BY rowId LIMIT ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            var _argIndex: Int = 1
            try {
                _stmt.bindLong(_argIndex, limit.toLong())
                // Column indexes are resolved once, before any row is read. getColumnIndexOrThrow
                // throws if the result set lacks a column named here, so these names must match
                // the column names used in the insert query.
                val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "event_type")
                val _columnIndexOfLocalId: Int = getColumnIndexOrThrow(_stmt, "local_id")
                val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "event_id")
                val _columnIndexOfMeasureId: Int = getColumnIndexOrThrow(_stmt, "measure_id")
                val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
                val _columnIndexOfStartTimeMs: Int = getColumnIndexOrThrow(_stmt, "start_time_ms")
                val _columnIndexOfEndTimeMs: Int = getColumnIndexOrThrow(_stmt, "end_time_ms")
                val _columnIndexOfEventState: Int = getColumnIndexOrThrow(_stmt, "event_state")
                val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
                val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
                val _columnIndexOfLogType: Int = getColumnIndexOrThrow(_stmt, "log_type")
                val _result: MutableList<ExperimentStatus> = ArrayList<ExperimentStatus>()
                // Each step moves to the next row and returns false after the last one, which ends
                // the loop; an empty table gives an empty list.
                while (_stmt.step()) {
                    val _item: ExperimentStatus
                    val _tmpRowId: Long
                    _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
                    val _tmpName: String
                    // name and event_type are read without an isNull check, matching the insert
                    // side, where both are always bound as text.
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpEventType: EventType
                    val __tmpEventType: String = _stmt.getText(_columnIndexOfEventType)
                    _tmpEventType = this@UdclEventDaoImpl.converters.stringToEventType(__tmpEventType)
                    val _tmpLocalId: String?
                    if (_stmt.isNull(_columnIndexOfLocalId)) {
                        _tmpLocalId = null
                    } else {
                        _tmpLocalId = _stmt.getText(_columnIndexOfLocalId)
                    }
                    val _tmpEventId: String?
                    if (_stmt.isNull(_columnIndexOfEventId)) {
                        _tmpEventId = null
                    } else {
                        _tmpEventId = _stmt.getText(_columnIndexOfEventId)
                    }
                    val _tmpMeasureId: String?
                    if (_stmt.isNull(_columnIndexOfMeasureId)) {
                        _tmpMeasureId = null
                    } else {
                        _tmpMeasureId = _stmt.getText(_columnIndexOfMeasureId)
                    }
                    val _tmpKey: String?
                    if (_stmt.isNull(_columnIndexOfKey)) {
                        _tmpKey = null
                    } else {
                        _tmpKey = _stmt.getText(_columnIndexOfKey)
                    }
                    val _tmpStartTimeMs: Double?
                    if (_stmt.isNull(_columnIndexOfStartTimeMs)) {
                        _tmpStartTimeMs = null
                    } else {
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
                        __tmpEventState = _stmt.getText(_columnIndexOfEventState)
                    }
                    // The column text, which may be null, goes to the converter as it is, and the
                    // converter yields the non-null EventState the entity needs. Tags and log type
                    // below follow the same pattern.
                    _tmpEventState = this@UdclEventDaoImpl.converters.stringToEventState(__tmpEventState)
                    val _tmpTags: Map<String, String>
                    val __tmpTags: String?
                    if (_stmt.isNull(_columnIndexOfTags)) {
                        __tmpTags = null
                    } else {
                        __tmpTags = _stmt.getText(_columnIndexOfTags)
                    }
                    _tmpTags = this@UdclEventDaoImpl.converters.stringToTags(__tmpTags)
                    val _tmpCount: Int?
                    if (_stmt.isNull(_columnIndexOfCount)) {
                        _tmpCount = null
                    } else {
                        // Read as Long and narrowed with toInt, mirroring the widening done in
                        // bind.
                        _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
                    }
                    val _tmpLogType: LogType
                    val __tmpLogType: String?
                    if (_stmt.isNull(_columnIndexOfLogType)) {
                        __tmpLogType = null
                    } else {
                        __tmpLogType = _stmt.getText(_columnIndexOfLogType)
                    }
                    _tmpLogType = this@UdclEventDaoImpl.converters.stringToLogType(__tmpLogType)
                    // Named arguments map each column value to its property regardless of the
                    // constructor's parameter order.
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
                return@performBlocking _result
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        /**
         * Reports the extra classes this DAO depends on; the list returned is always empty.
         */
        public fun getDependencies(): List<KClass<*>> {
            return emptyList<KClass<*>>()
        }
    }
}
