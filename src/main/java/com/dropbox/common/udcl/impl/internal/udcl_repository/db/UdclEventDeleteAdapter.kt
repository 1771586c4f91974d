package com.dropbox.common.udcl.impl.internal.udcl_repository.db

import valsavik.P2.g
import valsavik.udcl.ExperimentStatus
import valsavik.Y2.d

/**
 * Deletes rows only by row_id; the other fields of the entity are ignored.
 */
class UdclEventDeleteAdapter : g<ExperimentStatus>() {

    override fun b(): String = "DELETE FROM `udcl_events` WHERE `row_id` = ?"

    override fun a(statement: d, entity: ExperimentStatus) {
        statement.x(1, entity.rowId)
    }
}
