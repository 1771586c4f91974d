/*
 * Converts TransmitKeysPayload to and from a JSON object with fixed snake_case names. fromJson
 * matches each name against options and stores the value in a nullable local. After the object
 * closes, it builds the payload, throwing when a required field is missing or null. toJson writes
 * all six names in one fixed order. The value adapters are fetched from the Moshi instance once,
 * when the adapter is built, and reused for every call.
 */
package io.valt.valtandroid.models.data.bluenote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import valsavik.bluenote.MessageType

public class TransmitKeysPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TransmitKeysPayload>() {
  /**
   * A name's position in this list is the index selectName returns, so this list must line up with
   * the branches in fromJson. For example, "message_type" gives 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("source_device_id",
      "target_device_id", "message_type", "source_device_public_key",
      "encrypted_user_key_bundle", "encrypted_account_key_bundle")

  /**
   * Also reads and writes source_device_public_key, since both fields are plain strings.
   */
  private val sourceDeviceIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "sourceDeviceId")

  private val targetDeviceIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "targetDeviceId")

  private val messageTypeAdapter: JsonAdapter<MessageType> =
      moshi.adapter(MessageType::class.java, emptySet(), "messageType")

  /**
   * Shared by both encrypted bundle fields.
   */
  private val encryptedBundleAdapter: JsonAdapter<EncryptedBundle> =
      moshi.adapter(EncryptedBundle::class.java, emptySet(), "encryptedUserKeyBundle")

  public override fun fromJson(reader: JsonReader): TransmitKeysPayload {
    var sourceDeviceId: String? = null
    var targetDeviceId: String? = null
    var messageType: MessageType? = null
    var sourceDevicePublicKey: String? = null
    var encryptedUserKeyBundle: EncryptedBundle? = null
    var encryptedAccountKeyBundle: EncryptedBundle? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options.
      when (reader.selectName(options)) {
        // A JSON null in a required field throws here at once. A key that is absent is only caught
        // after the loop.
        0 -> sourceDeviceId = sourceDeviceIdAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sourceDeviceId", "source_device_id", reader)

        // This is the only field stored without a null check, so a JSON null stays null.
        1 -> targetDeviceId = targetDeviceIdAdapter.fromJson(reader)
        2 -> messageType = messageTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("messageType", "message_type", reader)

        3 -> sourceDevicePublicKey = sourceDeviceIdAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sourceDevicePublicKey", "source_device_public_key", reader)

        4 -> encryptedUserKeyBundle = encryptedBundleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("encryptedUserKeyBundle", "encrypted_user_key_bundle", reader)

        // If a key appears twice, the later value overwrites the earlier one.
        5 -> encryptedAccountKeyBundle = encryptedBundleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("encryptedAccountKeyBundle", "encrypted_account_key_bundle", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the next
          // hasNext starts at the following name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field that never appeared throws through missingProperty, checked in argument
    // order. For example, {"source_device_id":"a"} fails on message_type. An absent
    // target_device_id just stays null.
    return TransmitKeysPayload(
        sourceDeviceId = sourceDeviceId ?: throw Util.missingProperty("sourceDeviceId",
            "source_device_id", reader),
        targetDeviceId = targetDeviceId,
        messageType = messageType ?: throw Util.missingProperty("messageType", "message_type",
            reader),
        sourceDevicePublicKey = sourceDevicePublicKey ?: throw
            Util.missingProperty("sourceDevicePublicKey", "source_device_public_key", reader),
        encryptedUserKeyBundle = encryptedUserKeyBundle ?: throw
            Util.missingProperty("encryptedUserKeyBundle", "encrypted_user_key_bundle", reader),
        encryptedAccountKeyBundle = encryptedAccountKeyBundle ?: throw
            Util.missingProperty("encryptedAccountKeyBundle", "encrypted_account_key_bundle",
            reader)
    )
  }

  /**
   * A null payload is rejected. Callers that need to write null must wrap this adapter with
   * nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: TransmitKeysPayload?) {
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
    writer.name("source_device_public_key")
    sourceDeviceIdAdapter.toJson(writer, value_.sourceDevicePublicKey)
    writer.name("encrypted_user_key_bundle")
    encryptedBundleAdapter.toJson(writer, value_.encryptedUserKeyBundle)
    writer.name("encrypted_account_key_bundle")
    encryptedBundleAdapter.toJson(writer, value_.encryptedAccountKeyBundle)
    writer.endObject()
  }

  /**
   * 41 is the exact length of "GeneratedJsonAdapter(TransmitKeysPayload)": 21 + 19 + 1 characters.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("TransmitKeysPayload").append(')') }
}
