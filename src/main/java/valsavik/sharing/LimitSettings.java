/*
 * Bundles a device limit, a password limit and the account source into an immutable value, all
 * three required, and reads and writes it as a JSON object. The nested Stone struct serializer
 * hands each field to its own serializer: UsageLimit's for both limits and AccountSource's for
 * source. Deserialization gathers fields in any order and checks that all three arrived. It then
 * builds the instance through the constructor's null checks. equals, hashCode and the string forms
 * all cover the same three fields.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.util.Arrays;

public class LimitSettings {
    public final UsageLimit deviceLimit;
    public final UsageLimit passwordLimit;
    public final AccountSource source;

    /**
     * Rejects null for each argument in order. There is no range check on the limits themselves,
     * so any UsageLimit, including OTHER, is accepted.
     */
    public LimitSettings(UsageLimit deviceLimit, UsageLimit passwordLimit, AccountSource source) {
        if (deviceLimit == null) {
            throw new IllegalArgumentException("Required value for 'deviceLimit' is null");
        } else {
            this.deviceLimit = deviceLimit;
            if (passwordLimit == null) {
                throw new IllegalArgumentException("Required value for 'passwordLimit' is null");
            } else {
                this.passwordLimit = passwordLimit;
                if (source == null) {
                    throw new IllegalArgumentException("Required value for 'source' is null");
                } else {
                    this.source = source;
                }
            }
        }
    }

    /**
     * Only the two limits have getters; source is reached through its public final field.
     */
    public UsageLimit getDeviceLimit() {
        return this.deviceLimit;
    }

    public UsageLimit getPasswordLimit() {
        return this.passwordLimit;
    }

    public String toJson() {
        return LimitSettings.LimitSettingsSerializer.INSTANCE.serialize(this, true);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj.getClass().equals(this.getClass())) {
            LimitSettings other = (LimitSettings)obj;
            // The constructor forbids nulls, so each equals call has a non-null receiver.
            // UsageLimit equality compares the tag and, for LIMITED, the number, while source
            // compares enum identity.
            return (this.deviceLimit == other.deviceLimit || this.deviceLimit.equals(other.deviceLimit)) && (this.passwordLimit == other.passwordLimit || this.passwordLimit.equals(other.passwordLimit)) && (this.source == other.source || this.source.equals(other.source));
        } else {
            return false;
        }
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.deviceLimit, this.passwordLimit, this.source});
    }

    public String toString() {
        return LimitSettings.LimitSettingsSerializer.INSTANCE.serialize(this, false);
    }

    public static class LimitSettingsSerializer extends com.dropbox.core.stone.StructSerializer<LimitSettings> {
        public static final LimitSettings.LimitSettingsSerializer INSTANCE = new LimitSettings.LimitSettingsSerializer();

        public LimitSettingsSerializer() {
        }

        /**
         * Writes device_limit, password_limit and source in that order. A limited value nests as
         * an object such as {".tag": "limited", "limited": 5}, while unlimited and the source
         * appear as bare strings.
         */
        @Override
        public void serialize(LimitSettings value, com.fasterxml.jackson.core.JsonGenerator g, boolean collapsed) throws IOException {
            if (!collapsed) {
                g.writeStartObject();
            }

            g.writeFieldName("device_limit");
            UsageLimit.UsageLimitSerializer.INSTANCE.serialize(value.deviceLimit, g);
            g.writeFieldName("password_limit");
            UsageLimit.UsageLimitSerializer.INSTANCE.serialize(value.passwordLimit, g);
            g.writeFieldName("source");
            AccountSource.AccountSourceSerializer.INSTANCE.serialize(value.source, g);
            if (!collapsed) {
                g.writeEndObject();
            }

        }

        /**
         * Rejects a .tag in object form because this struct has no subtypes, then loops over field
         * names, skipping any it does not know.
         */
        @Override
        public LimitSettings deserialize(com.fasterxml.jackson.core.JsonParser p, boolean collapsed) {
            try {
                String tag = null;
                if (!collapsed) {
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
                }

                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                } else {
                    UsageLimit deviceLimit = null;
                    UsageLimit passwordLimit = null;
                    AccountSource source = null;

                    while(p.currentToken() == com.fasterxml.jackson.core.JsonToken.FIELD_NAME) {
                        String field = p.currentName();
                        p.nextToken();
                        if ("device_limit".equals(field)) {
                            deviceLimit = UsageLimit.UsageLimitSerializer.INSTANCE.deserialize(p);
                        } else if ("password_limit".equals(field)) {
                            passwordLimit = UsageLimit.UsageLimitSerializer.INSTANCE.deserialize(p);
                        } else if ("source".equals(field)) {
                            // An unrecognised source tag yields AccountSource.OTHER rather than
                            // null, so only a wholly absent source field triggers the
                            // missing-field error below.
                            source = AccountSource.AccountSourceSerializer.INSTANCE.deserialize(p);
                        } else {
                            com.dropbox.core.stone.StoneSerializer.skipValue(p);
                        }
                    }

                    // Checks presence in declaration order; the first missing field is the one
                    // named in the exception.
                    if (deviceLimit == null) {
                        throw new JsonParseException(p, "Required field \"device_limit\" missing.");
                    } else if (passwordLimit == null) {
                        throw new JsonParseException(p, "Required field \"password_limit\" missing.");
                    } else if (source == null) {
                        throw new JsonParseException(p, "Required field \"source\" missing.");
                    } else {
                        LimitSettings value = new LimitSettings(deviceLimit, passwordLimit, source);
                        if (!collapsed) {
                            com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
                        }

                        // Logs the parsed value with its pretty JSON once construction and, in
                        // object form, the closing brace have succeeded.
                        com.dropbox.core.stone.StoneDeserializerLogger.log(value, value.toJson());
                        return value;
                    }
                }
            } catch (Throwable undeclared) {
                // Failures pass through untouched, checked ones included, via the generic rethrow
                // helper, which never returns normally.
                throw rethrow(undeclared);
            }
        }

        // Rethrows a checked exception without declaring it.
        private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
            throw (E) thrown;
        }
    }
}
