/*
 * Converts custom column types for Room. Because of @ProvidedTypeConverter, an instance must be
 * handed to the database builder. Enums are stored by name, string maps as JSON through one lazily
 * built Moshi adapter, and LogType by its label, matched against two known values.
 */
package valsavik.udcl4

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import valsavik.measure.EventState
import valsavik.measure.EventType
import valsavik.measure.LogType

/**
 * A converter for converting to and from some custom types to column types that can be
 * persisted in the database.
 */
@ProvidedTypeConverter
class UdclConverters {
    /**
     * Built on first use; Kotlin's default lazy is synchronized, so concurrent converters share a
     * single adapter.
     */
    private val gsonLazy: Lazy<JsonAdapter<Map<String, String>>> =
        lazy { createStringMapAdapter() }

    @TypeConverter
    fun stringToEventType(eventType: String): EventType {
        // Non-null column; valueOf throws IllegalArgumentException for a name that does not match
        // a constant.
        return EventType.valueOf(eventType)
    }

    @TypeConverter
    fun eventTypeToString(eventType: EventType): String = eventType.name

    @TypeConverter
    fun stringToEventState(eventState: String?): EventState? {
        if (eventState != null) {
            // Null passes through unchanged, but an unknown non-null name still throws.
            return EventState.valueOf(eventState)
        }
        return null
    }

    @TypeConverter
    fun eventStateToString(eventState: EventState?): String? {
        return eventState?.name
    }

    @TypeConverter
    fun mapToJson(map: Map<String, String>?): String? {
        if (map != null) {
            return getMapAdapter().toJson(map)
        }
        return null
    }

    @TypeConverter
    fun jsonToMap(map: String?): Map<String, String>? {
        if (map != null) {
            // fromJson can also return null, for example when the stored text is the JSON literal
            // null.
            return getMapAdapter().fromJson(map)
        }
        return null
    }

    /**
     * Both labels are read once per converter instance and then compared by equality in
     * stringToLogType.
     */
    private val defaultLogTypeName = LogType.TTX.label
    private val fallbackLogTypeName = LogType.Tti().label

    @TypeConverter
    fun stringToLogType(logType: String?): LogType? {
        // Unknown labels become null instead of throwing, and a match on the second label returns
        // a new Tti instance each time.
        return when (logType) {
            null -> null
            defaultLogTypeName -> LogType.TTX
            fallbackLogTypeName -> LogType.Tti()
            else -> null
        }
    }

    @TypeConverter
    fun logTypeToString(logType: LogType?): String? {
        return logType?.label
    }

    /**
     * Builds a Map<String, String> adapter from a parameterized MutableMap type, with no custom
     * adapters registered.
     */
    private fun createStringMapAdapter(): JsonAdapter<Map<String, String>> = Moshi.Builder().build()
        .adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java))

    fun getMapAdapter(): JsonAdapter<Map<String, String>> = gsonLazy.value
}
