/*
 * Adds an index on workspec.period_start_time; IF NOT EXISTS lets the statement run again without
 * error.
 */
package valsavik.workdb.migration

object AddPeriodStartIndexMigration : valsavik.T2.b(7, 8) {

  override fun b(db: valsavik.Z2.c) {
    db.R("""
    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec`(`period_start_time`)
    """)
  }
}
