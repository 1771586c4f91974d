package app.di

import valsavik.ib.s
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
    fun getMoshi(): s {
        // Nothing is cached; each call runs the whole chain again. Adapters are passed in the
        // listed order, so inserting one shifts the position of every adapter after it.
        return s.a()
            .b(DateSecondsFormatMoshiTypeAdapter())
            .b(UUIDMoshiTypeAdapter())
            .b(EnrollDeviceTypeMoshiTypeAdapter())
            .b(EnrollActionMoshiTypeAdapter())
            .b(InventoryItemMoshiAdapter())
            .b(KeysetEntryMoshiAdapter())
            .b(KeysetDataMoshiAdapter())
            .b(FolderDataMoshiAdapter())
            .b(PayloadWrapperMoshiAdapter())
            .c()
    }
}
