package com.dropbox.common.udcl.impl.internal.udcl_repository.db

import android.content.Context
import valsavik.P2.A
import valsavik.P2.r
import valsavik.udcl.UdclEventDao

abstract class UdclDatabase : A() {

    companion object {

        fun create(context: Context): UdclDatabase {
            // Opens or creates the database file named "udcl_db"; every call builds a new instance
            // on that same file.
            return r.a(context, UdclDatabase::class.java, "udcl_db")
                    .d()
        }
    }

    abstract fun udclEventDao(): UdclEventDao
}
