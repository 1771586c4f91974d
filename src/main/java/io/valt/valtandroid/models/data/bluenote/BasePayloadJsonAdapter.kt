/*
 * Reads and writes a BasePayload as a JSON object. fromJson gathers the three keys in any order.
 * It then requires source_device_id and message_type, while target_device_id may be absent or
 * null. toJson always passes all three fields to their adapters. The MessageType encoding is
 * whatever the adapter Moshi supplies for that type does.
 */
package io.valt.valtandroid.models.data.bluenote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import valsavik.bluenote.MessageType

/**
 * JSON Adapter to support de serialize [BasePayload]
 */
class BasePayloadJsonAdapter
    (
    moshi: Moshi
) : JsonAdapter<BasePayload>() {
    // Capacity 33 is the exact length: 21 for the prefix, 11 for the class name and 1 for the
    // closing parenthesis.
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("BasePayload").append(')')
    }


    private val options: JsonReader.Options = JsonReader.Options.of("source_device_id",
        "target_device_id", "message_type")

    private val sourceDeviceIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "sourceDeviceId")

    // Typed as nullable so that a JSON null for target_device_id is kept instead of rejected.
    private val targetDeviceIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "targetDeviceId")

    // Looked up from Moshi when this adapter is constructed, so Moshi must be able to resolve an
    // adapter for MessageType by then.
    private val messageTypeAdapter: JsonAdapter<MessageType> = moshi.adapter(MessageType::class.java, emptySet(),
        "messageType")

    public override fun fromJson(reader: JsonReader): BasePayload {
        reader.beginObject()

        var sourceDeviceId: String? = null
        var targetDeviceId: String? = null
        var messageType: MessageType? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sourceDeviceId = sourceDeviceIdAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("sourceDeviceId", "source_device_id", reader)
                }
                // There is no null check here: an absent or null target_device_id leaves null,
                // which the constructor accepts.
                1 -> targetDeviceId = targetDeviceIdAdapter.fromJson(reader)
                2 -> {
                    messageType =
                        messageTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "messageType", "message_type", reader
                        )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the two required fields can throw missingProperty; for example, an object with just
        // source_device_id fails here on messageType.
        return BasePayload(
            sourceDeviceId = sourceDeviceId ?: throw Util.missingProperty("sourceDeviceId",
                "source_device_id", reader),
            targetDeviceId = targetDeviceId,
            messageType = messageType ?: throw Util.missingProperty("messageType",
                "message_type", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: BasePayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("source_device_id")
        sourceDeviceIdAdapter.toJson(writer, value_.sourceDeviceId)
        writer.name("target_device_id")
        targetDeviceIdAdapter.toJson(writer, value_.targetDeviceId)
        writer.name("message_type")
        messageTypeAdapter.toJson(writer, value_.messageType)
        writer.endObject()
    }
}
