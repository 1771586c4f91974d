/*
 * Represents a single timing measurement as a tagged union: each of six tags carries one Long
 * duration, and OTHER carries nothing. The of* factories box a primitive value and route it
 * through the matching with* method. That method builds a fresh instance holding the tag and that
 * one field, leaving the other five null. The static get* accessors read a field straight off an
 * instance, and equals compares only the field that belongs to the shared tag. The nested
 * Serializer writes each duration case as an object keyed by its tag and reads both that form and
 * a bare tag string.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.util.Objects;

public final class SyncTimingStats {

    /**
     * Discriminating tag type for {@link SyncTimingStats}.
     */
    public enum TimingTag {

        UPLOAD_START_DURATION, // tag: upload_start_duration

        UPLOAD_COMPLETION_DURATION, // tag: upload_completion_duration

        CURSOR_UPDATE_DURATION, // tag: cursor_update_duration

        DOWNLOAD_COMPLETION_DURATION, // tag: download_completion_duration

        CHANGE_PROPAGATION_DURATION, // tag: change_propagation_duration

        SERVER_CHANGE_PROPAGATION_DURATION, // tag: server_change_propagation_duration

        OTHER; // tag: other

        public static TimingTag[] allValues() {
            return new TimingTag[]{
                UPLOAD_START_DURATION,
                UPLOAD_COMPLETION_DURATION,
                CURSOR_UPDATE_DURATION,
                DOWNLOAD_COMPLETION_DURATION,
                CHANGE_PROPAGATION_DURATION,
                SERVER_CHANGE_PROPAGATION_DURATION,
                OTHER
            };
        }
    }

    // union SyncTimingStats (upload_start_duration, upload_completion_duration,
    // cursor_update_duration, download_completion_duration, change_propagation_duration,
    // server_change_propagation_duration, other)
    public TimingTag tag;
    /**
     * The factories set only the one field named after the tag and leave the other five null.
     */
    public Long uploadStartDuration;
    public Long uploadCompletionDuration;
    public Long cursorUpdateDuration;
    public Long downloadCompletionDuration;
    public Long changePropagationDuration;
    public Long serverChangePropagationDuration;
    /**
     * OTHER has no payload, so this one shared instance serves every deserialized "other" or
     * unrecognised tag.
     */
    public static final SyncTimingStats OTHER_INSTANCE
        = new SyncTimingStats().withTag(TimingTag.OTHER);

    /**
     * The primitive parameter is autoboxed into the Long field, so a value built here never holds
     * a null duration; e.g. ofUploadStartDuration(250) yields tag UPLOAD_START_DURATION with
     * uploadStartDuration 250 and the other fields null.
     */
    public static SyncTimingStats ofUploadStartDuration(long uploadStartDuration) {
        return new SyncTimingStats().withUploadStartDuration(TimingTag.UPLOAD_START_DURATION,
            uploadStartDuration);
    }

    public static SyncTimingStats ofUploadCompletionDuration(long uploadCompletionDuration) {
        return new SyncTimingStats().withUploadCompletionDuration(TimingTag.UPLOAD_COMPLETION_DURATION,
            uploadCompletionDuration);
    }

    public static SyncTimingStats ofCursorUpdateDuration(long cursorUpdateDuration) {
        return new SyncTimingStats().withCursorUpdateDuration(TimingTag.CURSOR_UPDATE_DURATION,
            cursorUpdateDuration);
    }

    public static SyncTimingStats ofDownloadCompletionDuration(long downloadCompletionDuration) {
        return new SyncTimingStats().withDownloadCompletionDuration(TimingTag.DOWNLOAD_COMPLETION_DURATION,
            downloadCompletionDuration);
    }

    public static SyncTimingStats ofChangePropagationDuration(long changePropagationDuration) {
        return new SyncTimingStats().withChangePropagationDuration(TimingTag.CHANGE_PROPAGATION_DURATION,
            changePropagationDuration);
    }

    /**
     * Like the other factories, this creates an empty instance only to call the instance method
     * that builds and returns the real result.
     */
    public static SyncTimingStats ofServerChangePropagationDuration(
        long serverChangePropagationDuration) {
        return new SyncTimingStats().withServerChangePropagationDuration(TimingTag.SERVER_CHANGE_PROPAGATION_DURATION,
            serverChangePropagationDuration);
    }

    /**
     * Returns the tag for this union.
     *
     * @return The tag for this union
     */
    public TimingTag getTag() {
        return tag;
    }

    /**
     * Copies no field of the receiver; the result carries only the tag, so every duration field
     * reads null.
     */
    public final SyncTimingStats withTag(TimingTag tag) {
        SyncTimingStats newValue = new SyncTimingStats();
        newValue.tag = tag;
        return newValue;
    }

    /**
     * Returns the field as stored: for an instance with any other tag the result is null, and
     * unboxing it into a long would throw NullPointerException.
     */
    public static Long getUploadStartDuration(SyncTimingStats instance) {
        return instance.uploadStartDuration;
    }

    /**
     * Stores the tag exactly as passed alongside the one field; ofUploadStartDuration supplies
     * UPLOAD_START_DURATION here, and the other with* methods follow the same shape for their own
     * field.
     */
    public final SyncTimingStats withUploadStartDuration(TimingTag tag, Long uploadStartDuration) {
        SyncTimingStats newValue = new SyncTimingStats();
        newValue.tag = tag;
        newValue.uploadStartDuration = uploadStartDuration;
        return newValue;
    }

    public static Long getUploadCompletionDuration(SyncTimingStats instance) {
        return instance.uploadCompletionDuration;
    }

    public final SyncTimingStats withUploadCompletionDuration(TimingTag tag, Long uploadCompletionDuration) {
        SyncTimingStats newValue = new SyncTimingStats();
        newValue.tag = tag;
        newValue.uploadCompletionDuration = uploadCompletionDuration;
        return newValue;
    }

    public static Long getCursorUpdateDuration(SyncTimingStats instance) {
        return instance.cursorUpdateDuration;
    }

    public final SyncTimingStats withCursorUpdateDuration(TimingTag tag, Long cursorUpdateDuration) {
        SyncTimingStats newValue = new SyncTimingStats();
        newValue.tag = tag;
        newValue.cursorUpdateDuration = cursorUpdateDuration;
        return newValue;
    }

    public static Long getDownloadCompletionDuration(SyncTimingStats instance) {
        return instance.downloadCompletionDuration;
    }

    public final SyncTimingStats withDownloadCompletionDuration(TimingTag tag, Long downloadCompletionDuration) {
        SyncTimingStats newValue = new SyncTimingStats();
        newValue.tag = tag;
        newValue.downloadCompletionDuration = downloadCompletionDuration;
        return newValue;
    }

    public static Long getChangePropagationDuration(SyncTimingStats instance) {
        return instance.changePropagationDuration;
    }

    public final SyncTimingStats withChangePropagationDuration(TimingTag tag, Long changePropagationDuration) {
        SyncTimingStats newValue = new SyncTimingStats();
        newValue.tag = tag;
        newValue.changePropagationDuration = changePropagationDuration;
        return newValue;
    }

    public static Long getServerChangePropagationDuration(SyncTimingStats instance) {
        return instance.serverChangePropagationDuration;
    }

    public final SyncTimingStats withServerChangePropagationDuration(TimingTag tag,
        Long serverChangePropagationDuration) {
        SyncTimingStats newValue = new SyncTimingStats();
        newValue.tag = tag;
        newValue.serverChangePropagationDuration = serverChangePropagationDuration;
        return newValue;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            // correct object identity
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj instanceof SyncTimingStats) {
            SyncTimingStats other = (SyncTimingStats) obj;
            // Different tags end the comparison; within one tag only that tag's field is compared,
            // and Objects.equals treats two nulls as equal, so two UPLOAD_START_DURATION values of
            // 250 are equal.
            if (this.tag != other.tag) { return false; }
            switch (tag) {
                case UPLOAD_START_DURATION:
                    return Objects.equals(this.uploadStartDuration, other.uploadStartDuration);
                case UPLOAD_COMPLETION_DURATION:
                    return Objects.equals(this.uploadCompletionDuration, other.uploadCompletionDuration);
                case CURSOR_UPDATE_DURATION:
                    return Objects.equals(this.cursorUpdateDuration, other.cursorUpdateDuration);
                case DOWNLOAD_COMPLETION_DURATION:
                    return Objects.equals(this.downloadCompletionDuration, other.downloadCompletionDuration);
                case CHANGE_PROPAGATION_DURATION:
                    return Objects.equals(this.changePropagationDuration, other.changePropagationDuration);
                case SERVER_CHANGE_PROPAGATION_DURATION:
                    return Objects.equals(this.serverChangePropagationDuration, other.serverChangePropagationDuration);
                // OTHER carries no payload, so a matching tag alone means equal.
                case OTHER: return true;
                default:
                    return false;
            }
        } else {
            // not same type: false;
            return false;
        }
    }

    /**
     * Hashes the tag and all six fields; unused fields are null in factory-built values, and
     * Arrays.hashCode accepts null elements.
     */
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {
            this.tag,
            this.uploadStartDuration,
            this.uploadCompletionDuration,
            this.cursorUpdateDuration,
            this.downloadCompletionDuration,
            this.changePropagationDuration,
            this.serverChangePropagationDuration
        });
    }

    public String toString() {
        // Produces the JSON the serializer writes; e.g. ofCursorUpdateDuration(5) renders as an
        // object whose tag is cursor_update_duration and whose cursor_update_duration field is 5.
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends com.dropbox.core.stone.UnionSerializer<SyncTimingStats>{
        public static final Serializer INSTANCE = new Serializer();
        @Override
        public SyncTimingStats deserialize(com.fasterxml.jackson.core.JsonParser p) throws IOException {
            SyncTimingStats value;

            boolean collapsed;
            String tag;
            // Accepts a bare string or an object; in the object form the .tag entry is read first,
            // and each duration case then expects its payload field to come next.
            if (p.currentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_STRING) {
                collapsed = true;
                tag = com.dropbox.core.stone.StoneSerializer.getStringValue(p);
                p.nextToken();
            } else {
                collapsed = false;
                com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
            }
            // Only a missing tag is fatal; an unknown tag string falls through to OTHER_INSTANCE.
            if (tag == null) {
                throw new JsonParseException(p, "Required field missing: .tag");
            }
            // Each duration tag requires a field with the same name as the tag; the cast unboxes
            // the Long returned by the uInt32 serializer into the primitive the factory takes.
            if ("upload_start_duration".equals(tag)) {
                com.dropbox.core.stone.StoneSerializer.expectField("upload_start_duration", p);
                value = SyncTimingStats.ofUploadStartDuration((long) com.dropbox.core.stone.StoneSerializers.uInt32().deserialize(p));
            }
            else if ("upload_completion_duration".equals(tag)) {
                com.dropbox.core.stone.StoneSerializer.expectField("upload_completion_duration", p);
                value = SyncTimingStats.ofUploadCompletionDuration((long) com.dropbox.core.stone.StoneSerializers.uInt32().deserialize(p));
            }
            else if ("cursor_update_duration".equals(tag)) {
                com.dropbox.core.stone.StoneSerializer.expectField("cursor_update_duration", p);
                value = SyncTimingStats.ofCursorUpdateDuration((long) com.dropbox.core.stone.StoneSerializers.uInt32().deserialize(p));
            }
            else if ("download_completion_duration".equals(tag)) {
                com.dropbox.core.stone.StoneSerializer.expectField("download_completion_duration", p);
                value = SyncTimingStats.ofDownloadCompletionDuration((long) com.dropbox.core.stone.StoneSerializers.uInt32().deserialize(p));
            }
            else if ("change_propagation_duration".equals(tag)) {
                com.dropbox.core.stone.StoneSerializer.expectField("change_propagation_duration", p);
                value = SyncTimingStats.ofChangePropagationDuration((long) com.dropbox.core.stone.StoneSerializers.uInt32().deserialize(p));
            }
            else if ("server_change_propagation_duration".equals(tag)) {
                com.dropbox.core.stone.StoneSerializer.expectField("server_change_propagation_duration", p);
                value = SyncTimingStats.ofServerChangePropagationDuration((long) com.dropbox.core.stone.StoneSerializers.uInt32().deserialize(p));
            }
            else {
                // Unrecognised tags and the literal "other" both land here; no payload is read,
                // and in the object form any leftover fields are skipped below.
                value = OTHER_INSTANCE;
            }
            // Skipping leftover fields before the closing brace lets an object carry extra entries
            // after the payload, e.g. {".tag":"other","x":1} still parses.
            if (!collapsed) {
                com.dropbox.core.stone.StoneSerializer.skipFields(p);
                com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
            }
            return value;
        }
        public void serialize(SyncTimingStats value, com.fasterxml.jackson.core.JsonGenerator g) throws IOException {
            // Each duration case writes an object holding the tag and one field of the same name,
            // the shape deserialize expects; OTHER writes the bare string.
            switch (value.tag) {
                case UPLOAD_START_DURATION: {
                    g.writeStartObject();
                    writeTag("upload_start_duration", g);
                    g.writeFieldName("upload_start_duration");
                    // The getter supplies the Long that a factory stored for this tag, which is
                    // non-null for any factory-built instance with this tag.
                    com.dropbox.core.stone.StoneSerializers.uInt32().serialize(SyncTimingStats.getUploadStartDuration(value), g);
                    g.writeEndObject();
                    break;
                }
                case UPLOAD_COMPLETION_DURATION: {
                    g.writeStartObject();
                    writeTag("upload_completion_duration", g);
                    g.writeFieldName("upload_completion_duration");
                    com.dropbox.core.stone.StoneSerializers.uInt32().serialize(SyncTimingStats
                        .getUploadCompletionDuration(value), g);
                    g.writeEndObject();
                    break;
                }
                case CURSOR_UPDATE_DURATION: {
                    g.writeStartObject();
                    writeTag("cursor_update_duration", g);
                    g.writeFieldName("cursor_update_duration");
                    com.dropbox.core.stone.StoneSerializers.uInt32().serialize(SyncTimingStats.getCursorUpdateDuration(value), g);
                    g.writeEndObject();
                    break;
                }
                case DOWNLOAD_COMPLETION_DURATION: {
                    g.writeStartObject();
                    writeTag("download_completion_duration", g);
                    g.writeFieldName("download_completion_duration");
                    com.dropbox.core.stone.StoneSerializers.uInt32().serialize(SyncTimingStats
                        .getDownloadCompletionDuration(value), g);
                    g.writeEndObject();
                    break;
                }
                case CHANGE_PROPAGATION_DURATION: {
                    g.writeStartObject();
                    writeTag("change_propagation_duration", g);
                    g.writeFieldName("change_propagation_duration");
                    com.dropbox.core.stone.StoneSerializers.uInt32().serialize(SyncTimingStats.getChangePropagationDuration(value), g);
                    g.writeEndObject();
                    break;
                }
                case SERVER_CHANGE_PROPAGATION_DURATION: {
                    g.writeStartObject();
                    writeTag("server_change_propagation_duration", g);
                    g.writeFieldName("server_change_propagation_duration");
                    com.dropbox.core.stone.StoneSerializers.uInt32().serialize(SyncTimingStats
                        .getServerChangePropagationDuration(value), g);
                    g.writeEndObject();
                    break;
                }
                case OTHER: {
                    g.writeString("other");
                    break;
                }
            }
        }
    }
}
