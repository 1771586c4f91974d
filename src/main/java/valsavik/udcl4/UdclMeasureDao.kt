package valsavik.udcl4

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface UdclMeasureDao {
    /**
     * Saves (insert) the list of [UdclMeasureEntity] to the database.
     *
     * @param udclMeasureEntities The list of [UdclMeasureEntity] to save
     */
    @Insert
    fun saveEntities(udclMeasureEntities: List<UdclMeasureEntity>)

    /**
     * Load the oldest measures as a list. Oldest measures are those with the lowest rowId.
     *
     * @param limit Max amount of measures to load.
     */
    @Query("SELECT * FROM udcl_measure ORDER BY rowId ASC limit :limit")
    fun loadEntities(limit: Int): List<UdclMeasureEntity>

    /**
     * Deletes the oldest measures, keeping only the newest [sizeToKeep] ones.
     *
     * @param sizeToKeep Number of measures to keep
     *
     * @return Number of rows deleted
     */
    @Query("DELETE FROM udcl_measure WHERE rowId NOT IN (SELECT rowId FROM udcl_measure ORDER BY rowId DESC limit :sizeToKeep)")
    fun trimToSize(sizeToKeep: Int): Int

    /**
     * Deletes by primary key, so the entities must carry the rowId they were loaded with.
     */
    @Delete
    fun deleteEntities(udclMeasureEntities: List<UdclMeasureEntity>)
}
