/*
 * Immutable record of five password counts (weak, reused, breached, healthy, total), with JSON
 * conversion and a mutable builder. The nested Serializer writes each count as an int64 field
 * under a snake_case name. It reads the fields back in any order, leaves absent fields at 0 and
 * skips unknown ones. The Builder starts every count at 0 and its setters map null to 0, so build
 * always produces a complete value. equals and hashCode both cover all five counts.
 */
package valsavik.passwordreport;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.StructSerializer;

import java.io.IOException;
import java.util.Arrays;

public class LogTeamUserPasswordsMetadata {

    public final long weakPasswords;

    public final long reusedPasswords;

    public final long breachedCredentials;

    public final long healthyPasswords;

    public final long totalPasswords;

    /**
     * There is no range check, so counts are stored as given, including negative values.
     */
    public LogTeamUserPasswordsMetadata(long weakPasswords, long reusedPasswords, long breachedCredentials, long healthyPasswords, long totalPasswords) {
        this.weakPasswords = weakPasswords;
        this.reusedPasswords = reusedPasswords;
        this.breachedCredentials = breachedCredentials;
        this.healthyPasswords = healthyPasswords;
        this.totalPasswords = totalPasswords;
    }

    /**
     * Builds the all-zero record, the same value a fresh Builder produces.
     */
    public LogTeamUserPasswordsMetadata() {
        this(0L, 0L, 0L, 0L, 0L);
    }

    /**
     * Returns a new builder for creating an instance of this class.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String toJsonString() {
        return Serializer.instance.serialize(this, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null) return false;
        if (!obj.getClass().equals(this.getClass())) return false;
        LogTeamUserPasswordsMetadata other = (LogTeamUserPasswordsMetadata) obj;
        return (this.weakPasswords == other.weakPasswords) && (this.reusedPasswords == other.reusedPasswords) && (this.breachedCredentials == other.breachedCredentials) && (this.healthyPasswords == other.healthyPasswords) && (this.totalPasswords == other.totalPasswords);
    }

    @Override
    public int hashCode() {
        // Boxes the counts in field order so that Arrays.hashCode combines them. Records that are
        // equal by the field-wise check above get equal hashes.
        return Arrays.hashCode(new Object[]{Long.valueOf(this.weakPasswords), Long.valueOf(this.reusedPasswords), Long.valueOf(this.breachedCredentials), Long.valueOf(this.healthyPasswords), Long.valueOf(this.totalPasswords)});
    }

    @Override
    public String toString() {
        return Serializer.instance.serialize(this, false);
    }

    static public class Serializer extends StructSerializer<LogTeamUserPasswordsMetadata> {
        public static final Serializer instance = new Serializer();

        @Override
        public LogTeamUserPasswordsMetadata deserialize(JsonParser jp, boolean collapsed) {
            try {
                String tag = null;
                if (!collapsed) {
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(jp);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(jp);
                }
                // This struct has no subtypes, so any .tag in the object is rejected.
                if (tag != null) throw new JsonParseException(jp, "No subtype found that matches tag: \"" + tag + "\"");
                // Starting at 0 means a missing field reads as 0; for example,
                // {"weak_passwords":3} gives weak 3 and every other count 0.
                Long weakPasswords = 0L;
                Long reusedPasswords = 0L;
                Long breachedCredentials = 0L;
                Long healthyPasswords = 0L;
                Long totalPasswords = 0L;
                // Loops while the parser sits on a field name. Each branch consumes that field's
                // value, which leaves the parser on the next field name or on the closing brace.
                while (jp.currentToken() == JsonToken.FIELD_NAME) {
                    String field = jp.currentName();
                    // Moves from the field name to its value before dispatching on the name.
                    jp.nextToken();
                    if ("weak_passwords".equals(field)) {
                        weakPasswords = com.dropbox.core.stone.StoneSerializers.int64().deserialize(jp);
                    } else if ("reused_passwords".equals(field)) {
                        reusedPasswords = com.dropbox.core.stone.StoneSerializers.int64().deserialize(jp);
                    } else if ("breached_credentials".equals(field)) {
                        breachedCredentials = com.dropbox.core.stone.StoneSerializers.int64().deserialize(jp);
                    } else if ("healthy_passwords".equals(field)) {
                        healthyPasswords = com.dropbox.core.stone.StoneSerializers.int64().deserialize(jp);
                    } else if ("total_passwords".equals(field)) {
                        totalPasswords = com.dropbox.core.stone.StoneSerializers.int64().deserialize(jp);
                    } else {
                        // Unknown fields are skipped, including nested structures, so extra server
                        // fields do not break parsing.
                        com.dropbox.core.stone.StoneSerializer.skipValue(jp);
                    }
                }
                LogTeamUserPasswordsMetadata value = new LogTeamUserPasswordsMetadata(weakPasswords.longValue(), reusedPasswords.longValue(), breachedCredentials.longValue(), healthyPasswords.longValue(), totalPasswords.longValue());
                // In collapsed form the caller owns the braces, so '}' is checked only here.
                if (!collapsed) {
                    com.dropbox.core.stone.StoneSerializer.expectEndObject(jp);
                }
                // The parsed value is passed to the library's deserializer logger together with
                // its JSON form.
                com.dropbox.core.stone.StoneDeserializerLogger.log(value, value.toJsonString());
                return value;
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        @Override
        public void serialize(LogTeamUserPasswordsMetadata value, JsonGenerator jg, boolean collapsed) throws IOException {
            if (!collapsed) {
                jg.writeStartObject();
            }
            // Field order is fixed. For example, weak 2 and total 10 with the rest 0 gives
            // {"weak_passwords":2,"reused_passwords":0,"breached_credentials":0,"healthy_passwords":0,"total_passwords":10}.
            jg.writeFieldName("weak_passwords");
            com.dropbox.core.stone.StoneSerializers.int64().serialize(value.weakPasswords, jg);
            jg.writeFieldName("reused_passwords");
            com.dropbox.core.stone.StoneSerializers.int64().serialize(value.reusedPasswords, jg);
            jg.writeFieldName("breached_credentials");
            com.dropbox.core.stone.StoneSerializers.int64().serialize(value.breachedCredentials, jg);
            jg.writeFieldName("healthy_passwords");
            com.dropbox.core.stone.StoneSerializers.int64().serialize(value.healthyPasswords, jg);
            jg.writeFieldName("total_passwords");
            com.dropbox.core.stone.StoneSerializers.int64().serialize(value.totalPasswords, jg);
            if (!collapsed) {
                jg.writeEndObject();
            }
        }

        // Rethrows checked exceptions without declaring them.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }

    /**
     * Mutable counterpart of the record. Its fields are public, so callers can also assign them
     * directly.
     */
    static public class Builder {
        public long weakPasswords;
        public long reusedPasswords;
        public long breachedCredentials;
        public long healthyPasswords;
        public long totalPasswords;

        public Builder() {
            weakPasswords = 0L;
            reusedPasswords = 0L;
            breachedCredentials = 0L;
            healthyPasswords = 0L;
            totalPasswords = 0L;
        }

        /**
         * A null argument resets the count to 0 instead of keeping the previous value; setting 5
         * and then null leaves 0.
         */
        public Builder setWeakPasswords(Long weakPasswords) {
            if (weakPasswords != null) {
                this.weakPasswords = weakPasswords;
            } else {
                this.weakPasswords = 0L;
            }
            return this;
        }

        public Builder setReusedPasswords(Long reusedPasswords) {
            if (reusedPasswords != null) {
                this.reusedPasswords = reusedPasswords;
            } else {
                this.reusedPasswords = 0L;
            }
            return this;
        }

        public Builder setHealthyPasswords(Long healthyPasswords) {
            if (healthyPasswords != null) {
                this.healthyPasswords = healthyPasswords;
            } else {
                this.healthyPasswords = 0L;
            }
            return this;
        }

        public Builder setTotalPasswords(Long totalPasswords) {
            if (totalPasswords != null) {
                this.totalPasswords = totalPasswords;
            } else {
                this.totalPasswords = 0L;
            }
            return this;
        }

        /**
         * Copies the current counts into a new immutable record. The builder can keep changing
         * afterwards without affecting records already built.
         */
        public LogTeamUserPasswordsMetadata build() {
            return new LogTeamUserPasswordsMetadata(weakPasswords, reusedPasswords, breachedCredentials, healthyPasswords, totalPasswords);
        }
    }
}
