/*
 * Room data access for udcl_events: batch insert and delete, trimming, and reading in row id
 * order. In deleteExcess, LIMIT -1 OFFSET sizeToKeep selects every id after the newest ones. For
 * example, with 10 rows and sizeToKeep 3, the 7 oldest rows are deleted and 7 is returned.
 */
package valsavik.udcl

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface UdclEventDao {
    @Insert
    fun insertEvents(udclMeasureEntities: List<ExperimentStatus>)

    @Delete
    fun deleteEvents(udclMeasureEntities: List<ExperimentStatus>)

    /** Keeps the [sizeToKeep] newest events and returns how many were deleted. */
    @Query("DELETE FROM udcl_events WHERE rowId in (SELECT rowId from udcl_events ORDER BY rowId DESC LIMIT -1 OFFSET :sizeToKeep)")
    fun deleteExcess(sizeToKeep: Int): Int

    /** The [limit] oldest events. */
    @Query("SELECT * FROM udcl_events ORDER BY rowId LIMIT :limit")
    fun getEvents(limit: Int): List<ExperimentStatus>
}
