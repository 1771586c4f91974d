/*
 * Declares the Room database that stores ExperimentStatus rows at schema version 1 in a file named
 * udcl_db, and exposes UdclEventDao for reading and writing them.
 */
package com.dropbox.common.udcl.impl.internal.udcl_repository.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import valsavik.udcl.ExperimentStatus
import valsavik.udcl.UdclEventDao

@Database(entities = [ExperimentStatus::class], version = 1)
abstract class UdclDatabase : RoomDatabase() {

    companion object {

        fun create(context: Context): UdclDatabase {
            return Room.databaseBuilder(context, UdclDatabase::class.java, "udcl_db")
                    .build()
        }
    }

    abstract fun udclEventDao(): UdclEventDao
}
