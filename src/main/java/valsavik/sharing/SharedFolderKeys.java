/*
 * Combines one SharedFolderInfo with a list of MemberKeys entries and converts the pair to and
 * from a JSON object with "shared_folder_info" and "key_info_list" fields. The constructor
 * requires both and rejects null list elements; the getters return the stored references.
 * Serialization writes the info first and the list second through each type's serializer.
 * Deserialization accepts the fields in any order, skips unknown ones, checks that both are
 * present, builds through the constructor and logs the result.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneDeserializerLogger;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.stone.StructSerializer;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class SharedFolderKeys {
    public final SharedFolderInfo sharedFolderInfo;
    public final List<MemberKeys> keyInfoList;

    public SharedFolderKeys(SharedFolderInfo sharedFolderInfo, List<MemberKeys> keyInfoList) {
        if(sharedFolderInfo == null) {
            throw new IllegalArgumentException("Required value for \'sharedFolderInfo\' is null");
        } else {
            // The info is assigned before the list is validated. An exception thrown below still
            // aborts construction, so no instance is returned.
            this.sharedFolderInfo = sharedFolderInfo;
            if(keyInfoList == null) {
                throw new IllegalArgumentException("Required value for \'keyInfoList\' is null");
            } else {
                // Every element is checked. For example, a list of [keysA, null] fails on its
                // second item with IllegalArgumentException.
                Iterator iterator = keyInfoList.iterator();

                while(iterator.hasNext()) {
                    MemberKeys keys = (MemberKeys)iterator.next();
                    if(keys == null) {
                        throw new IllegalArgumentException("An item in list \'keyInfoList\' is null");
                    }
                }

                // Keeps the caller's list reference as it is; elements are checked only during
                // construction.
                this.keyInfoList = keyInfoList;
            }
        }
    }

    /**
     * Returns the stored list itself. If that list is modifiable, changes made through it show up
     * in this object's equals, hashCode and serialization.
     */
    public List<MemberKeys> getKeyInfoList() {
        return this.keyInfoList;
    }

    public SharedFolderInfo getSharedFolderInfo() {
        return this.sharedFolderInfo;
    }

    public String toJsonString() {
        return SharedFolderKeys.Serializer.INSTANCE.serialize(this, true);
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        } else if(obj == null) {
            return false;
        } else if(obj.getClass().equals(this.getClass())) {
            SharedFolderKeys other = (SharedFolderKeys)obj;
            // Both components must match. The lists are compared element by element, in order,
            // through List.equals.
            return (this.sharedFolderInfo == other.sharedFolderInfo || this.sharedFolderInfo.equals(other.sharedFolderInfo)) && (this.keyInfoList == other.keyInfoList || this.keyInfoList.equals(other.keyInfoList));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, in the same order.
        return Arrays.hashCode(new Object[]{this.sharedFolderInfo, this.keyInfoList});
    }

    @Override
    public String toString() {
        return SharedFolderKeys.Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends StructSerializer<SharedFolderKeys> {
        public static final SharedFolderKeys.Serializer INSTANCE = new SharedFolderKeys.Serializer();

        @Override
        public void serialize(SharedFolderKeys value, JsonGenerator generator, boolean collapse) throws IOException {
            if(!collapse) {
                generator.writeStartObject();
            }

            generator.writeFieldName("shared_folder_info");
            // The info is written through its serializer's two-argument form, without a collapse
            // flag, as the complete value of its field.
            SharedFolderInfo.Serializer.INSTANCE.serialize(value.sharedFolderInfo, generator);
            generator.writeFieldName("key_info_list");
            // Builds a list serializer over the MemberKeys serializer and writes a JSON array; an
            // empty list is written as [].
            StoneSerializers.list(MemberKeys.MemberKeysSerializer.INSTANCE).serialize(value.keyInfoList, generator);
            if(!collapse) {
                generator.writeEndObject();
            }

        }

        @Override
        public SharedFolderKeys deserialize(JsonParser parser, boolean collapsed) throws IOException {
            // A collapsed value is already inside its enclosing object and carries no tag
            String tag = null;
            if(!collapsed) {
                StoneSerializer.expectStartObject(parser);
                tag = CompositeSerializer.readTag(parser);
            }

            if(tag != null) {
                throw new JsonParseException(parser, "No subtype found that matches tag: \"" + tag + "\"");
            } else {
                SharedFolderInfo sharedFolderInfo = null;
                List keyInfoList = null;

                // Reads fields until the closing brace. A repeated name replaces the earlier
                // value, and unknown fields are skipped along with their whole value.
                while(parser.currentToken() == JsonToken.FIELD_NAME) {
                    String field = parser.getCurrentName();
                    parser.nextToken();
                    if("shared_folder_info".equals(field)) {
                        sharedFolderInfo = SharedFolderInfo.Serializer.INSTANCE.deserialize(parser);
                    } else if("key_info_list".equals(field)) {
                        keyInfoList = (List)StoneSerializers.list(MemberKeys.MemberKeysSerializer.INSTANCE).deserialize(parser);
                    } else {
                        StoneSerializer.skipValue(parser);
                    }
                }

                // The info is checked before the list, so when both fields are missing the error
                // names "shared_folder_info".
                if(sharedFolderInfo == null) {
                    throw new JsonParseException(parser, "Required field \"shared_folder_info\" missing.");
                } else if(keyInfoList == null) {
                    throw new JsonParseException(parser, "Required field \"key_info_list\" missing.");
                } else {
                    // Building through the constructor applies its null-element check to the
                    // parsed list as well.
                    SharedFolderKeys value = new SharedFolderKeys(sharedFolderInfo, keyInfoList);
                    if(!collapsed) {
                        StoneSerializer.expectEndObject(parser);
                    }

                    // Logs the value re-serialized through toJsonString after the closing brace
                    // has been handled.
                    StoneDeserializerLogger.log(value, value.toJsonString());
                    return value;
                }
            }
        }
    }
}
