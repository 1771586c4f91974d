package valsavik.source

import valsavik.data.DataSource

/**
 * Lets callers obtain a DataSource without knowing how it was created.
 */
interface DataSourceProvider {
    val dataSource: DataSource
}
