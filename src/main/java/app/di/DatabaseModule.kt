package app.di

import android.content.Context
import valsavik.P2.r
import valsavik.database.DatabaseMigrations
import io.valt.valtandroid.db.PasswordsDatabase

class DatabaseModule {

    fun provideDatabase(context: Context): PasswordsDatabase {

        // applicationContext is passed so no Activity context is handed to r.a.
        return r.a(
            context.applicationContext,
            PasswordsDatabase::class.java,
            "passwords_shared_info_database",
        )
            .b(*DatabaseMigrations.getMigrations())
            .d()
    }

    /**
     * Both DAOs come from whichever database instance is passed in.
     */
    fun provideKeysetDao(db: PasswordsDatabase) = db.accountDao()
    fun provideInventoryDao(db: PasswordsDatabase) = db.autofillDao()
}
