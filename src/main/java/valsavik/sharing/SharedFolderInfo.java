/*
 * Describes a shared folder as an immutable value with six required parts: an id, a name, an
 * AccessLevel, a folder id, a key version and a list of KeyRecord entries. The constructor checks
 * each reference for null, matches the shared folder id against a character pattern and scans the
 * list for null items. The nested Serializer's read path goes through the same constructor. The
 * Serializer writes the six fields in a fixed order under snake_case keys, handing access to
 * AccessLevel's serializer and list items to KeyRecord.KeyRecordSerializer, and reads them back in
 * any order.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import com.dropbox.core.v2.sharing.AccessLevel;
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
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class SharedFolderInfo {
   /**
    * The constructor limits this to one or more letters, digits, '-', '_' or ':'.
    */
   public final String sharedFolderId;
   public final String name;
   public final AccessLevel access;
   public final String folderId;
   /**
    * A primitive, so it has no null check, and zero or negative values are accepted.
    */
   public final long keyVersion;
   /**
    * Stored as the same list object the caller passed, with no null items.
    */
   public final List<KeyRecord> keyRequests;

   /**
    * Checks run in parameter order and the first failure wins; for example, a null name together
    * with a null access reports only 'name'.
    */
   public SharedFolderInfo(String sharedFolderId, String name, AccessLevel access, String folderId, long keyVersion, List<KeyRecord> keyRequests) {
      if (sharedFolderId == null) {
         throw new IllegalArgumentException("Required value for 'sharedFolderId' is null");
      } else if (!Pattern.matches("[-_0-9a-zA-Z:]+", sharedFolderId)) {
         throw new IllegalArgumentException("String 'sharedFolderId' does not match pattern");
      } else {
         this.sharedFolderId = sharedFolderId;
         if (name == null) {
            throw new IllegalArgumentException("Required value for 'name' is null");
         } else {
            this.name = name;
            if (access == null) {
               throw new IllegalArgumentException("Required value for 'access' is null");
            } else {
               this.access = access;
               if (folderId == null) {
                  throw new IllegalArgumentException("Required value for 'folderId' is null");
               } else {
                  this.folderId = folderId;
                  this.keyVersion = keyVersion;
                  if (keyRequests == null) {
                     throw new IllegalArgumentException("Required value for 'keyRequests' is null");
                  } else {
                     // Walks the list until it ends or meets a null. Only reaching the end sets
                     // the field and returns; a null item ends the loop and falls through to the
                     // throw below. An empty list passes.
                     Iterator<KeyRecord> iterator = keyRequests.iterator();

                     KeyRecord item;
                     do {
                        if (!iterator.hasNext()) {
                           this.keyRequests = keyRequests;
                           return;
                        }

                        item = iterator.next();
                     } while(item != null);

                     throw new IllegalArgumentException("An item in list 'keyRequests' is null");
                  }
               }
            }
         }
      }
   }

   public String getSharedFolderId() {
      return this.sharedFolderId;
   }

   public String getName() {
      return this.name;
   }

   public String getFolderId() {
      return this.folderId;
   }

   public long getKeyVersion() {
      return this.keyVersion;
   }

   public List<KeyRecord> getKeyRequests() {
      return this.keyRequests;
   }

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
         SharedFolderInfo other = (SharedFolderInfo)obj;
         // Compares fields in declaration order and stops at the first mismatch; keyVersion uses
         // == as a primitive, and the lists are compared with the list's own equals.
         if (this.sharedFolderId == other.sharedFolderId || this.sharedFolderId.equals(other.sharedFolderId)) {
            if (this.name == other.name || this.name.equals(other.name)) {
               if (this.access == other.access || this.access.equals(other.access)) {
                  return (this.folderId == other.folderId || this.folderId.equals(other.folderId)) && this.keyVersion == other.keyVersion && (this.keyRequests == other.keyRequests || this.keyRequests.equals(other.keyRequests));
               } else {
                  return false;
               }
            } else {
               return false;
            }
         } else {
            return false;
         }
      }
   }

   @Override
   public int hashCode() {
      // keyVersion is boxed to a Long here so Arrays.hashCode can fold it in with the other
      // elements in order.
      return Arrays.hashCode(new Object[]{this.sharedFolderId, this.name, this.access, this.folderId, this.keyVersion, this.keyRequests});
   }

   @Override
   public String toString() {
      return Serializer.INSTANCE.serialize(this, false);
   }

   public static class Serializer extends StructSerializer<SharedFolderInfo> {
      public static final Serializer INSTANCE = new Serializer();

      /**
       * As with collapsed structs elsewhere, a collapsed call writes only the field entries inside
       * braces the caller owns. The fields always appear in this fixed order, whatever order they
       * were read in.
       */
      @Override
      public void serialize(SharedFolderInfo value, JsonGenerator generator, boolean collapsed) throws IOException {
         if (!collapsed) {
            generator.writeStartObject();
         }

         generator.writeFieldName("shared_folder_id");
         StoneSerializers.string().serialize(value.sharedFolderId, generator);
         generator.writeFieldName("name");
         StoneSerializers.string().serialize(value.name, generator);
         generator.writeFieldName("access");
         AccessLevel.Serializer.INSTANCE.serialize(value.access, generator);
         generator.writeFieldName("folder_id");
         StoneSerializers.string().serialize(value.folderId, generator);
         generator.writeFieldName("key_version");
         StoneSerializers.int64().serialize(value.keyVersion, generator);
         generator.writeFieldName("key_requests");
         // Writes a JSON array whose elements come from KeyRecord.KeyRecordSerializer.
         StoneSerializers.list(KeyRecord.KeyRecordSerializer.INSTANCE).serialize(value.keyRequests, generator);
         if (!collapsed) {
            generator.writeEndObject();
         }

      }

      @Override
      public SharedFolderInfo deserialize(JsonParser parser, boolean collapsed) throws IOException, JsonParseException {
         String tag = null;
         if (!collapsed) {
            StoneSerializer.expectStartObject(parser);
            tag = CompositeSerializer.readTag(parser);
         }

         if (tag != null) {
            throw new JsonParseException(parser, "No subtype found that matches tag: \"" + tag + "\"");
         } else {
            String sharedFolderId = null;
            String name = null;
            AccessLevel access = null;
            String folderId = null;
            // A boxed Long, so null can mark a missing key_version; a primitive would default to 0
            // and hide its absence.
            Long keyVersion = null;
            // A raw List, because the list reader's result is cast without a type argument; the
            // element type comes from the KeyRecord serializer passed in.
            List keyRequests = null;

            // Reads fields in any order until the parser leaves FIELD_NAME tokens. Unknown keys
            // are skipped whole, and a repeated key keeps its last value.
            while(parser.currentToken() == JsonToken.FIELD_NAME) {
               String field = parser.currentName();
               parser.nextToken();
               if ("shared_folder_id".equals(field)) {
                  sharedFolderId = StoneSerializers.string().deserialize(parser);
               } else if ("name".equals(field)) {
                  name = StoneSerializers.string().deserialize(parser);
               } else if ("access".equals(field)) {
                  access = AccessLevel.Serializer.INSTANCE.deserialize(parser);
               } else if ("folder_id".equals(field)) {
                  folderId = StoneSerializers.string().deserialize(parser);
               } else if ("key_version".equals(field)) {
                  keyVersion = StoneSerializers.int64().deserialize(parser);
               } else if ("key_requests".equals(field)) {
                  keyRequests = (List)StoneSerializers.list(KeyRecord.KeyRecordSerializer.INSTANCE).deserialize(parser);
               } else {
                  StoneSerializer.skipValue(parser);
               }
            }

            // Missing keys are checked in a fixed order and reported as JSON parse errors. A
            // shared_folder_id that is present but badly formed reaches the constructor and fails
            // there with IllegalArgumentException instead.
            if (sharedFolderId == null) {
               throw new JsonParseException(parser, "Required field \"shared_folder_id\" missing.");
            } else if (name == null) {
               throw new JsonParseException(parser, "Required field \"name\" missing.");
            } else if (access == null) {
               throw new JsonParseException(parser, "Required field \"access\" missing.");
            } else if (folderId == null) {
               throw new JsonParseException(parser, "Required field \"folder_id\" missing.");
            } else if (keyVersion == null) {
               throw new JsonParseException(parser, "Required field \"key_version\" missing.");
            } else if (keyRequests == null) {
               throw new JsonParseException(parser, "Required field \"key_requests\" missing.");
            } else {
               // keyVersion is unboxed here; the check above has already ruled out null.
               SharedFolderInfo value = new SharedFolderInfo(sharedFolderId, name, access, folderId, keyVersion, keyRequests);
               if (!collapsed) {
                  StoneSerializer.expectEndObject(parser);
               }

               // toJsonString is computed for every successfully parsed value before that value is
               // returned.
               StoneDeserializerLogger.log(value, value.toJsonString());
               return value;
            }
         }
      }
   }
}
