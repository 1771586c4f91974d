/*
 * Builds the Room database for passwords and hands out its DAOs.
 */
package app.di

import android.content.Context
import androidx.room.Room
import io.valt.valtandroid.db.PasswordsDatabase
import valsavik.database.DatabaseMigrations

class DatabaseModule {

    /**
     * Each call runs databaseBuilder again and returns a separate database instance.
     */
    fun provideDatabase(context: Context): PasswordsDatabase {

        // applicationContext is passed so no Activity context is handed to Room.databaseBuilder.
        return Room.databaseBuilder(
            context.applicationContext,
            PasswordsDatabase::class.java,
            "passwords_shared_info_database",
        )
            .addMigrations(*DatabaseMigrations.migrations)
            .build()
    }

    /**
     * Both DAO providers just delegate to the database they receive.
     */
    fun provideKeysetDao(db: PasswordsDatabase) = db.accountDao()
    fun provideInventoryDao(db: PasswordsDatabase) = db.autofillDao()
}
