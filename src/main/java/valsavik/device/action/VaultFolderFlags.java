/*
 * Holds two optional booleans marking a folder as a vault and as a device folder, where null means
 * unset. The nested serializer writes "is_vault" and "is_device_folder" only when set. It reads
 * them back as null when absent, so unset and absent round-trip to each other. Equality and
 * hashing treat null as a third state, distinct from true and false.
 */
package valsavik.device.action;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Arrays;

// Optional flags marking a folder as a vault and/or a device folder; unset flags are not serialized.
public class VaultFolderFlags {
    /**
     * Three states: null when not given, otherwise true or false.
     */
    public final Boolean isVault;
    public final Boolean isDeviceFolder;

    /**
     * Either argument may be null; no check is made.
     */
    public VaultFolderFlags(Boolean isVault, Boolean isDeviceFolder) {
        this.isVault = isVault;
        this.isDeviceFolder = isDeviceFolder;
    }

    public VaultFolderFlags() {
        // Both flags unset, which serializes to an empty object in the uncollapsed form.
        this(null, null);
    }

    public String toJson() {
        return VaultFolderFlagsSerializer.INSTANCE.serialize(this, true);
    }

    @Override
    public boolean equals(Object that) {
        if (that == this) {
            return true;
        }
        if (that == null) {
            return false;
        }
        if (that.getClass().equals(this.getClass())) {
            VaultFolderFlags other = (VaultFolderFlags) that;
            // Null-safe per-field comparison: two nulls are equal, but null against FALSE is not,
            // e.g. (null, true) differs from (false, true).
            return (this.isVault == other.isVault || (this.isVault != null && this.isVault.equals(other.isVault))) && (this.isDeviceFolder == other.isDeviceFolder || (this.isDeviceFolder != null && this.isDeviceFolder.equals(other.isDeviceFolder)));
        }
        return false;
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[] {this.isVault, this.isDeviceFolder});
    }

    public String toString() {
        return VaultFolderFlagsSerializer.INSTANCE.serialize(this, false);
    }

    public static class VaultFolderFlagsSerializer extends com.dropbox.core.stone.StructSerializer<VaultFolderFlags> {
        public static final VaultFolderFlagsSerializer INSTANCE = new VaultFolderFlagsSerializer();

        @Override
        public void serialize(VaultFolderFlags value, JsonGenerator generator, boolean collapse) throws IOException
        {
            if (!collapse) {
                generator.writeStartObject();
            }
            {
                // A null flag is left out rather than written as JSON null, e.g. new
                // VaultFolderFlags(true, null) gives {"is_vault": true}.
                if (value.isVault != null) {
                    generator.writeFieldName("is_vault");
                    // The nullable wrapper is the same one used on read, where an explicit JSON
                    // null is accepted.
                    com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.boolean_()).serialize(value.isVault, generator);
                }
                if (value.isDeviceFolder != null) {
                    generator.writeFieldName("is_device_folder");
                    com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.boolean_()).serialize(value.isDeviceFolder, generator);
                }
            }
            if (!collapse) {
                generator.writeEndObject();
            }
        }

        @Override
        public VaultFolderFlags deserialize(JsonParser parser, boolean collapsed) throws IOException
        {
            String tag = null;
            if (!collapsed) {
                com.dropbox.core.stone.StoneSerializer.expectStartObject(parser);
                tag = com.dropbox.core.stone.CompositeSerializer.readTag(parser);
            }
            // A tag in the uncollapsed object would name a subtype; none exists, so any tag is
            // rejected.
            if (tag != null) {
                throw new JsonParseException(parser, "No subtype found that matches tag: \"" + tag + "\"");
            }

            Boolean isVault = null;
            Boolean isDeviceFolder = null;
            while (parser.currentToken() == JsonToken.FIELD_NAME) {
                String field = (parser.currentName());
                parser.nextToken();

                if ("is_vault".equals(field)) {
                    // An explicit "is_vault": null reads the same as a missing field, leaving the
                    // flag null.
                    isVault = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.boolean_()).deserialize(parser);
                } else if ("is_device_folder".equals(field)) {
                    isDeviceFolder = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.boolean_()).deserialize(parser);
                } else {
                    // Fields other than the two flags are skipped so that extra input still
                    // parses.
                    com.dropbox.core.stone.StoneSerializer.skipValue(parser);
                }
            }
            VaultFolderFlags value = new VaultFolderFlags(isVault, isDeviceFolder);
            if (!collapsed) {
                com.dropbox.core.stone.StoneSerializer.expectEndObject(parser);
            }
            // Each successful read is passed with its toJson rendering to the stone deserializer
            // logger.
            com.dropbox.core.stone.StoneDeserializerLogger.log(value, value.toJson());
            return value;
        }
    }
}
