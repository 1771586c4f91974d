/*
 * Turns a configuration into a framework-backed open helper; each create call builds a new helper,
 * so callers never share an instance.
 */
package valsavik.framework

import valsavik.db.SupportSQLiteOpenHelper

class FrameworkSQLiteOpenHelperFactory : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return FrameworkSQLiteOpenHelper(
                configuration.context,
                configuration.name,
                configuration.callback,
                configuration.useNoBackupDirectory,
                configuration.allowDataLoss)
    }
}
