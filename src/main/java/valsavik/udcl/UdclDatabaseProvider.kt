package valsavik.udcl

import android.content.Context
import com.dropbox.common.udcl.impl.internal.udcl_repository.db.UdclDatabase

/**
 * Provides the UDCL database. The implementation is delegated to [UdclDatabase].
 */
class UdclDatabaseProvider {
    /**
     * Provides the UDCL database.
     *
     * @param applicationContext - the application context
     */
    fun provideDatabase(applicationContext: Context): UdclDatabase {
        return UdclDatabase.create(applicationContext)
    }
}
