/*
 * Holds three required strings that describe a machine and converts them to and from JSON with
 * snake_case keys. The constructor rejects null for each field, and the no-argument form uses
 * empty strings. The nested serializer writes all three fields every time. The deserializer starts
 * each field at an empty string, reads the keys present, skips unknown ones and then calls the
 * constructor, so an object missing a key still yields an instance. equals and hashCode cover the
 * same three fields.
 */
package app.alrero;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.util.Arrays;

public class MachineInfo {
    public final String machineId;
    public final String platform;
    public final String trueProcessorArch;

    /**
     * Fields are checked in order, so a null platform throws after machineId has been assigned;
     * the exception stops construction, so no instance is returned.
     */
    public MachineInfo(String machineId, String platform, String trueProcessorArch) {
        if (machineId == null) {
            throw new IllegalArgumentException("Required value for 'machineId' is null");
        }
        this.machineId = machineId;
        if (platform == null) {
            throw new IllegalArgumentException("Required value for 'platform' is null");
        }
        this.platform = platform;
        if (trueProcessorArch == null) {
            throw new IllegalArgumentException("Required value for 'trueProcessorArch' is null");
        }
        this.trueProcessorArch = trueProcessorArch;
    }

    public MachineInfo() {
        this("", "", "");
    }

    public String toJson() {
        return MachineInfoSerializer.serializer.serialize(this, true);
    }

    public boolean equals(Object obj) {
        boolean z = false;
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj.getClass().equals(getClass())) {
            MachineInfo other = (MachineInfo) obj;
            // Each comparison tries reference identity before equals; the constructor makes all
            // three fields non-null, so equals is never called on null here.
            if ((this.machineId == other.machineId || this.machineId.equals(other.machineId)) && ((this.platform == other.platform || this.platform.equals(other.platform)) && (this.trueProcessorArch == other.trueProcessorArch || this.trueProcessorArch.equals(other.trueProcessorArch)))) {
                z = true;
            }
            return z;
        }
        return false;
    }

    public int hashCode() {
        // Uses the fields that equals compares, so equal instances share a hash code.
        return Arrays.hashCode(new Object[]{this.machineId, this.platform, this.trueProcessorArch});
    }

    public String toString() {
        return MachineInfoSerializer.serializer.serialize(this, false);
    }

    public static class MachineInfoSerializer extends com.dropbox.core.stone.StructSerializer<MachineInfo> {
        public static final MachineInfoSerializer serializer = new MachineInfoSerializer();

        @Override
        public void serialize(MachineInfo value, com.fasterxml.jackson.core.JsonGenerator g, boolean collapse) throws IOException {
            // When collapse is true, no braces are written, and the caller opens and closes the
            // surrounding object.
            if (!collapse) {
                g.writeStartObject();
            }
            g.writeFieldName("machine_id");
            com.dropbox.core.stone.StoneSerializers.string().serialize(value.machineId, g);
            g.writeFieldName("platform");
            com.dropbox.core.stone.StoneSerializers.string().serialize(value.platform, g);
            g.writeFieldName("true_processor_arch");
            com.dropbox.core.stone.StoneSerializers.string().serialize(value.trueProcessorArch, g);
            if (!collapse) {
                g.writeEndObject();
            }
        }

        @Override
        public MachineInfo deserialize(com.fasterxml.jackson.core.JsonParser p, boolean collapsed) {
            try {
                String tag;
                // A .tag field is read only in the non-collapsed form; MachineInfo has no
                // subtypes, so any tag found raises JsonParseException.
                if (!collapsed) {
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
                } else {
                    tag = null;
                }
                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }
                // For example, {"platform":"linux","extra":1} gives an empty machineId, platform
                // "linux" and an empty trueProcessorArch, with extra skipped.
                String machineId = "";
                String platform = "";
                String trueProcessorArch = "";
                while (p.currentToken() == com.fasterxml.jackson.core.JsonToken.FIELD_NAME) {
                    String field = p.currentName();
                    p.nextToken();
                    if ("machine_id".equals(field)) {
                        machineId = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
                    } else if ("platform".equals(field)) {
                        platform = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
                    } else if ("true_processor_arch".equals(field)) {
                        trueProcessorArch = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
                    } else {
                        com.dropbox.core.stone.StoneSerializer.skipValue(p);
                    }
                }
                MachineInfo answer = new MachineInfo(machineId, platform, trueProcessorArch);
                if (!collapsed) {
                    com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
                }
                // Each parsed instance is reported to the library logger with its JSON form before
                // it is returned.
                com.dropbox.core.stone.StoneDeserializerLogger.log(answer, answer.toJson());
                return answer;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
