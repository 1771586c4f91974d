/*
 * Adds a non-null run_in_foreground column; existing rows get the default 0.
 */
package valsavik.workdb.migration

object AddRunInForegroundMigration : valsavik.T2.b(8, 9) {

  override fun b(db: valsavik.Z2.c) {
    db.R("ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0")
  }
}
