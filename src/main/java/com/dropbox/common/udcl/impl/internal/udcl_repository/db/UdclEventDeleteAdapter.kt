/*
 * Room delete adapter that removes one udcl_events row per ExperimentStatus, matching on rowId
 * alone, so the entity's other fields play no part.
 */
package com.dropbox.common.udcl.impl.internal.udcl_repository.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import valsavik.udcl.ExperimentStatus

class UdclEventDeleteAdapter : EntityDeleteOrUpdateAdapter<ExperimentStatus>() {

    override fun createQuery(): String = "DELETE FROM `udcl_events` WHERE `row_id` = ?"

    override fun bind(statement: SQLiteStatement, entity: ExperimentStatus) {
        statement.bindLong(1, entity.rowId)
    }
}
