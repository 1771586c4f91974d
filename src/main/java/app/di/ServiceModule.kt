/*
 * Builds the JSON and Rx threading pieces for service calls.
 */
package app.di

import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import io.valt.valtandroid.models.moshi.DateSecondsFormatMoshiTypeAdapter
import io.valt.valtandroid.models.moshi.EnrollActionMoshiTypeAdapter
import io.valt.valtandroid.models.moshi.EnrollDeviceTypeMoshiTypeAdapter
import io.valt.valtandroid.models.moshi.FolderDataMoshiAdapter
import io.valt.valtandroid.models.moshi.InventoryItemMoshiAdapter
import io.valt.valtandroid.models.moshi.KeysetDataMoshiAdapter
import io.valt.valtandroid.models.moshi.KeysetEntryMoshiAdapter
import io.valt.valtandroid.models.moshi.PayloadWrapperMoshiAdapter
import io.valt.valtandroid.models.moshi.UUIDMoshiTypeAdapter

class ServiceModule {
    /**
     * A new Moshi is built on each call; the custom adapters are consulted before Moshi's built-in
     * ones.
     */
    fun getMoshi(): Moshi {
        return Moshi.Builder()
            .add(DateSecondsFormatMoshiTypeAdapter())
            .add(UUIDMoshiTypeAdapter())
            .add(EnrollDeviceTypeMoshiTypeAdapter())
            .add(EnrollActionMoshiTypeAdapter())
            .add(InventoryItemMoshiAdapter())
            .add(KeysetEntryMoshiAdapter())
            .add(KeysetDataMoshiAdapter())
            .add(FolderDataMoshiAdapter())
            .add(PayloadWrapperMoshiAdapter())
            .build()
    }

    /**
     * Returns RxJava's shared IO scheduler.
     */
    fun scheduler(): Scheduler = Schedulers.io()
}
