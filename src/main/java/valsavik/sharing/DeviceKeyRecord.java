/*
 * Holds a deviceHid and a publicKey, both required strings, as an immutable value, and converts it
 * to and from JSON under the keys "device_hid" and "public_key". The nested Serializer builds
 * every parsed record through the constructor, so parsing and direct construction share the same
 * null rules. equals, hashCode and the JSON output all cover exactly these two fields.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.StoneDeserializerLogger;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.stone.StructSerializer;
import com.dropbox.core.stone.CompositeSerializer;

import java.io.IOException;
import java.util.Arrays;

public class DeviceKeyRecord {
   public final String deviceHid;
   public final String publicKey;

   /**
    * deviceHid is checked before publicKey, so when both are null the message names deviceHid.
    */
   public DeviceKeyRecord(String deviceHid, String publicKey) {
      if (deviceHid == null) {
         throw new IllegalArgumentException("Required value for 'deviceHid' is null");
      } else {
         this.deviceHid = deviceHid;
         if (publicKey == null) {
            throw new IllegalArgumentException("Required value for 'publicKey' is null");
         } else {
            this.publicKey = publicKey;
         }
      }
   }

   public String getDeviceHid() {
      return this.deviceHid;
   }

   public String getPublicKey() {
      return this.publicKey;
   }

   /**
    * Passing true asks the library's string serializer for indented output; toString passes false
    * for the compact form.
    */
   public String toJsonString() {
      return Serializer.INSTANCE.serialize(this, true);
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (obj == null) {
         return false;
      } else if (!obj.getClass().equals(this.getClass())) {
         return false;
      } else {
         DeviceKeyRecord other = (DeviceKeyRecord)obj;
         // Identity is tried first as a shortcut; the field equals calls cannot meet null because
         // the constructor rejects null values.
         return (this.deviceHid == other.deviceHid || this.deviceHid.equals(other.deviceHid)) && (this.publicKey == other.publicKey || this.publicKey.equals(other.publicKey));
      }
   }

   @Override
   public int hashCode() {
      return Arrays.hashCode(new Object[]{this.deviceHid, this.publicKey});
   }

   @Override
   public String toString() {
      return Serializer.INSTANCE.serialize(this, false);
   }

   public static class Serializer extends StructSerializer<DeviceKeyRecord> {
      public static final Serializer INSTANCE = new Serializer();

      /**
       * With collapsed true the caller has already opened the enclosing object and will close it,
       * so only the two field entries are written.
       */
      @Override
      public void serialize(DeviceKeyRecord value, JsonGenerator generator, boolean collapsed) throws IOException {
         if (!collapsed) {
            generator.writeStartObject();
         }

         generator.writeFieldName("device_hid");
         StoneSerializers.string().serialize(value.deviceHid, generator);
         generator.writeFieldName("public_key");
         StoneSerializers.string().serialize(value.publicKey, generator);
         if (!collapsed) {
            generator.writeEndObject();
         }

      }

      @Override
      public DeviceKeyRecord deserialize(JsonParser parser, boolean collapsed) throws IOException, JsonParseException {
         String tag = null;
         // In the uncollapsed form the object must open here, and a leading ".tag" field is read
         // if present; this record has no subtypes, so any tag is rejected.
         if (!collapsed) {
            StoneSerializer.expectStartObject(parser);
            tag = CompositeSerializer.readTag(parser);
         }

         if (tag != null) {
            throw new JsonParseException(parser, "No subtype found that matches tag: \"" + tag + "\"");
         } else {
            String deviceHid = null;
            String publicKey = null;

            // Each pass reads a field name, steps to its value and lets the value reader consume
            // it, which leaves the parser on the next name or the closing brace. Fields may come
            // in any order, unknown keys are skipped, and a repeated key keeps its last value.
            while(parser.currentToken() == JsonToken.FIELD_NAME) {
               String field = parser.currentName();
               parser.nextToken();
               if ("device_hid".equals(field)) {
                  deviceHid = StoneSerializers.string().deserialize(parser);
               } else if ("public_key".equals(field)) {
                  publicKey = StoneSerializers.string().deserialize(parser);
               } else {
                  StoneSerializer.skipValue(parser);
               }
            }

            if (deviceHid == null) {
               throw new JsonParseException(parser, "Required field \"device_hid\" missing.");
            } else if (publicKey == null) {
               throw new JsonParseException(parser, "Required field \"public_key\" missing.");
            } else {
               DeviceKeyRecord value = new DeviceKeyRecord(deviceHid, publicKey);
               // The closing brace is checked only after the record is built, so a bad tail still
               // throws after construction.
               if (!collapsed) {
                  StoneSerializer.expectEndObject(parser);
               }

               StoneDeserializerLogger.log(value, value.toJsonString());
               return value;
            }
         }
      }
   }
}
