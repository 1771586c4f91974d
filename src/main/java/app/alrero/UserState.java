/*
 * Snapshot of per-user flags, a region string and a login timestamp, converted to and from JSON
 * through a nested struct serializer. The constructor requires only storeRegion to be non-null.
 * Serialization writes all five fields every time. Deserialization fills absent keys with false, 0
 * or an empty string and skips unknown ones before calling the constructor. equals compares every
 * field, and hashCode boxes the primitives so Arrays.hashCode can combine them.
 */
package app.alrero;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.util.Arrays;

public class UserState {
    public final boolean cameraUploadsEnabled;
    public final String storeRegion;
    /**
     * Held as a long but written and read with the uInt32 serializer, so it carries an unsigned
     * 32-bit value; for example, 4000000000 fits here but would overflow an int.
     */
    public final long loginTimestamp;
    public final boolean hasOfflineFiles;
    public final boolean trialEligible;

    public UserState(boolean cameraUploadsEnabled, String storeRegion, long loginTimestamp, boolean hasOfflineFiles, boolean trialEligible) {
        this.cameraUploadsEnabled = cameraUploadsEnabled;
        if (storeRegion == null) {
            throw new IllegalArgumentException("Required value for 'storeRegion' is null");
        }
        this.storeRegion = storeRegion;
        this.loginTimestamp = loginTimestamp;
        this.hasOfflineFiles = hasOfflineFiles;
        this.trialEligible = trialEligible;
    }

    /**
     * These defaults match the deserializer's starting values, so new UserState() equals a state
     * parsed from {}.
     */
    public UserState() {
        this(false, "", 0L, false, false);
    }

    public String toJson() {
        return UserStateSerializer.serializer.serialize(this, true);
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
            UserState other = (UserState) obj;
            // storeRegion is the only reference field; the others are compared by value.
            if (this.cameraUploadsEnabled == other.cameraUploadsEnabled && ((this.storeRegion == other.storeRegion || this.storeRegion.equals(other.storeRegion)) && this.loginTimestamp == other.loginTimestamp && this.hasOfflineFiles == other.hasOfflineFiles && this.trialEligible == other.trialEligible)) {
                z = true;
            }
            return z;
        }
        return false;
    }

    public int hashCode() {
        // Boxing each primitive lets Arrays.hashCode combine them in field order, which keeps
        // hashCode consistent with equals.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.cameraUploadsEnabled), this.storeRegion, Long.valueOf(this.loginTimestamp), Boolean.valueOf(this.hasOfflineFiles), Boolean.valueOf(this.trialEligible)});
    }

    public String toString() {
        return UserStateSerializer.serializer.serialize(this, false);
    }

    public static class UserStateSerializer extends com.dropbox.core.stone.StructSerializer<UserState> {
        public static final UserStateSerializer serializer = new UserStateSerializer();

        @Override
        public void serialize(UserState value, com.fasterxml.jackson.core.JsonGenerator g, boolean collapse) throws IOException {
            if (!collapse) {
                g.writeStartObject();
            }
            g.writeFieldName("camera_uploads_enabled");
            com.dropbox.core.stone.StoneSerializers.boolean_().serialize(Boolean.valueOf(value.cameraUploadsEnabled), g);
            g.writeFieldName("store_region");
            com.dropbox.core.stone.StoneSerializers.string().serialize(value.storeRegion, g);
            g.writeFieldName("login_timestamp");
            com.dropbox.core.stone.StoneSerializers.uInt32().serialize(Long.valueOf(value.loginTimestamp), g);
            g.writeFieldName("has_offline_files");
            com.dropbox.core.stone.StoneSerializers.boolean_().serialize(Boolean.valueOf(value.hasOfflineFiles), g);
            // The wire key is is_trial_eligible while the Java field is trialEligible; the
            // deserializer matches the same key.
            g.writeFieldName("is_trial_eligible");
            com.dropbox.core.stone.StoneSerializers.boolean_().serialize(Boolean.valueOf(value.trialEligible), g);
            if (!collapse) {
                g.writeEndObject();
            }
        }

        @Override
        public UserState deserialize(com.fasterxml.jackson.core.JsonParser p, boolean collapsed) {
            try {
                String tag;
                // Only the non-collapsed form opens the object and reads a .tag; UserState has no
                // subtypes, so any tag fails.
                if (!collapsed) {
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
                } else {
                    tag = null;
                }
                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }
                // Boxed locals hold the defaults until a key overrides them; hasOfflineFiles and
                // trialEligible start with the same Boolean false instance, and each read replaces
                // the reference rather than changing it.
                Boolean cameraUploadsEnabled = Boolean.valueOf(false);
                Long loginTimestamp = Long.valueOf(0);
                String storeRegion = "";
                Boolean hasOfflineFiles = cameraUploadsEnabled;
                Boolean trialEligible = cameraUploadsEnabled;
                while (p.currentToken() == com.fasterxml.jackson.core.JsonToken.FIELD_NAME) {
                    String field = p.currentName();
                    p.nextToken();
                    if ("camera_uploads_enabled".equals(field)) {
                        cameraUploadsEnabled = (Boolean) com.dropbox.core.stone.StoneSerializers.boolean_().deserialize(p);
                    } else if ("store_region".equals(field)) {
                        storeRegion = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
                    } else if ("login_timestamp".equals(field)) {
                        // The uInt32 serializer returns a Long, which is unboxed into the long
                        // field when the instance is built.
                        loginTimestamp = com.dropbox.core.stone.StoneSerializers.uInt32().deserialize(p);
                    } else if ("has_offline_files".equals(field)) {
                        hasOfflineFiles = (Boolean) com.dropbox.core.stone.StoneSerializers.boolean_().deserialize(p);
                    } else if ("is_trial_eligible".equals(field)) {
                        trialEligible = (Boolean) com.dropbox.core.stone.StoneSerializers.boolean_().deserialize(p);
                    } else {
                        // Unknown keys are skipped, so {"store_region":"eu","new_flag":true}
                        // parses with new_flag ignored and all booleans false.
                        com.dropbox.core.stone.StoneSerializer.skipValue(p);
                    }
                }
                // When the key is absent, storeRegion stays an empty string, which passes the
                // constructor's null check.
                UserState answer = new UserState(cameraUploadsEnabled.booleanValue(), storeRegion, loginTimestamp.longValue(), hasOfflineFiles.booleanValue(), trialEligible.booleanValue());
                if (!collapsed) {
                    com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
                }
                // Each parsed state is logged with its JSON form before it is returned.
                com.dropbox.core.stone.StoneDeserializerLogger.log(answer, answer.toJson());
                return answer;
            } catch (Throwable thrown) {
                // Failures of any kind, including undeclared checked exceptions, propagate
                // unchanged through rethrow.
                throw rethrow(thrown);
            }
        }

        // rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
