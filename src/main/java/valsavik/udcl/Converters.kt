/*
 * Room calls these converters to store the enums and the tag map of udcl_events as text columns
 * and to read them back. Each one hands off to a single UdclConverters instance. The reading side
 * replaces a null result with a default, so the entity's non-null fields always get a value.
 */
package valsavik.udcl

import androidx.room.TypeConverter
import valsavik.measure.EventState
import valsavik.measure.EventType
import valsavik.measure.LogType
import valsavik.udcl4.UdclConverters

/** Column conversions of the udcl_events table; a NULL column reads as SUCCESS, no tags or TTX. */
class Converters {
    /**
     * One instance serves every conversion this converter class makes.
     */
    private val converters = UdclConverters()

    @TypeConverter
    fun eventTypeToString(eventType: EventType): String = converters.eventTypeToString(eventType)

    @TypeConverter
    fun stringToEventType(eventType: String): EventType = converters.stringToEventType(eventType)

    @TypeConverter
    fun eventStateToString(eventState: EventState): String? = converters.eventStateToString(eventState)

    @TypeConverter
    fun stringToEventState(eventState: String?): EventState = converters.stringToEventState(eventState) ?: EventState.SUCCESS

    @TypeConverter
    fun tagsToString(tags: Map<String, String>): String? = converters.mapToJson(tags)

    @TypeConverter
    fun stringToTags(tags: String?): Map<String, String> = converters.jsonToMap(tags) ?: emptyMap()

    @TypeConverter
    fun logTypeToString(logType: LogType): String? = converters.logTypeToString(logType)

    @TypeConverter
    fun stringToLogType(logType: String?): LogType = converters.stringToLogType(logType) ?: LogType.TTX
}
