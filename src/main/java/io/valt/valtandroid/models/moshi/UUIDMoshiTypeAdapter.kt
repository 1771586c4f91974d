/*
 * Lets Moshi write UUID values as their standard string form and read them back.
 */
package io.valt.valtandroid.models.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.UUID

class UUIDMoshiTypeAdapter {

    @ToJson
    fun toJson(value: UUID): String {
        return value.toString()
    }

    @FromJson
    fun fromJson(uuid: String): UUID {
        return UUID.fromString(uuid)
    }
}
