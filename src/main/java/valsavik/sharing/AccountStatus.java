/*
 * Models an account-status record and converts it to and from JSON. The constructor rejects null
 * for the three required fields, while the upsell option may be null. Serialization writes the
 * required fields in a fixed order and leaves out the upsell field when it is null.
 * Deserialization reads fields in any order and skips unknown names, then checks the required ones
 * before building the object. toString and toJsonString both go through the nested serializer's
 * shared INSTANCE.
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

public class AccountStatus {
    public final Eligibility eligibility;
    public final String analyticsId;
    public final LimitSettings quotaInfo;
    /**
     * Optional; null means the field is left out of the JSON entirely.
     */
    public final CheckoutOption freemiumToStandaloneUpsell;

    /**
     * Checks run in parameter order, so when several required values are null the message names
     * the first one: eligibility, then analyticsId, then quotaInfo.
     */
    public AccountStatus(Eligibility eligibility, String analyticsId, LimitSettings quotaInfo, CheckoutOption freemiumToStandaloneUpsell) {
        if (eligibility == null) {
            throw new IllegalArgumentException("Required value for 'eligibility' is null");
        } else {
            this.eligibility = eligibility;
            if (analyticsId == null) {
                throw new IllegalArgumentException("Required value for 'analyticsId' is null");
            } else {
                this.analyticsId = analyticsId;
                if (quotaInfo == null) {
                    throw new IllegalArgumentException("Required value for 'quotaInfo' is null");
                } else {
                    this.quotaInfo = quotaInfo;
                    this.freemiumToStandaloneUpsell = freemiumToStandaloneUpsell;
                }
            }
        }
    }

    public String getAnalyticsId() {
        return this.analyticsId;
    }

    public Eligibility getEligibility() {
        return this.eligibility;
    }

    public LimitSettings getQuotaInfo() {
        return this.quotaInfo;
    }

    /**
     * Passes true to the inherited string form of the serializer, which is its pretty-print flag;
     * toString passes false for compact output.
     */
    public String toJsonString() {
        return AccountStatusSerializer.INSTANCE.serialize(this, true);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj.getClass().equals(this.getClass())) {
            AccountStatus other = (AccountStatus)obj;
            // The required fields are non-null after construction, so only the optional upsell
            // needs a null guard; two null upsells match through the identity test.
            return (this.eligibility == other.eligibility || this.eligibility.equals(other.eligibility)) && (this.analyticsId == other.analyticsId || this.analyticsId.equals(other.analyticsId)) && (this.quotaInfo == other.quotaInfo || this.quotaInfo.equals(other.quotaInfo)) && (this.freemiumToStandaloneUpsell == other.freemiumToStandaloneUpsell || this.freemiumToStandaloneUpsell != null && this.freemiumToStandaloneUpsell.equals(other.freemiumToStandaloneUpsell));
        } else {
            return false;
        }
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.eligibility, this.analyticsId, this.quotaInfo, this.freemiumToStandaloneUpsell});
    }

    public String toString() {
        return AccountStatusSerializer.INSTANCE.serialize(this, false);
    }

    public static class AccountStatusSerializer extends StructSerializer<AccountStatus> {
        public static final AccountStatusSerializer INSTANCE = new AccountStatusSerializer();

        public AccountStatusSerializer() {
        }

        /**
         * When collapse is true the caller owns the enclosing braces, and this writes only the
         * fields into an already open object.
         */
        public void serialize(AccountStatus value, JsonGenerator g, boolean collapse) throws IOException {
            if (!collapse) {
                g.writeStartObject();
            }

            g.writeFieldName("eligibility");
            Eligibility.EligibilitySerializer.INSTANCE.serialize(value.eligibility, g);
            g.writeFieldName("analytics_id");
            StoneSerializers.string().serialize(value.analyticsId, g);
            g.writeFieldName("quota_info");
            LimitSettings.LimitSettingsSerializer.INSTANCE.serialize(value.quotaInfo, g);
            // Skipping the field rather than writing JSON null keeps the key out of the output
            // when there is no upsell.
            if (value.freemiumToStandaloneUpsell != null) {
                g.writeFieldName("freemium_to_standalone_upsell");
                StoneSerializers.nullable(CheckoutOption.Serializer.INSTANCE).serialize(value.freemiumToStandaloneUpsell, g);
            }

            if (!collapse) {
                g.writeEndObject();
            }

        }

        /**
         * With collapsed true the opening brace and .tag have already been consumed by the caller,
         * so the loop starts on the first field name.
         */
        public AccountStatus deserialize(JsonParser p, boolean collapsed) {
            try {
                String tag = null;
                if (!collapsed) {
                    StoneSerializer.expectStartObject(p);
                    tag = CompositeSerializer.readTag(p);
                }

                // A .tag in the object would name a subtype, and this struct has none, so any tag
                // is rejected.
                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                } else {
                    Eligibility eligibility = null;
                    String analyticsId = null;
                    LimitSettings quotaInfo = null;
                    CheckoutOption freemiumToStandaloneUpsell = null;

                    // The loop ends at the first token that is not a field name, normally the
                    // closing brace.
                    while(p.currentToken() == JsonToken.FIELD_NAME) {
                        String field = p.currentName();
                        // Advances to the value so each nested deserializer starts on its own
                        // first token.
                        p.nextToken();
                        if ("eligibility".equals(field)) {
                            eligibility = Eligibility.EligibilitySerializer.INSTANCE.deserialize(p);
                        } else if ("analytics_id".equals(field)) {
                            analyticsId = StoneSerializers.string().deserialize(p);
                        } else if ("quota_info".equals(field)) {
                            quotaInfo = LimitSettings.LimitSettingsSerializer.INSTANCE.deserialize(p);
                        } else if ("freemium_to_standalone_upsell".equals(field)) {
                            freemiumToStandaloneUpsell = (CheckoutOption) StoneSerializers.nullable(CheckoutOption.Serializer.INSTANCE).deserialize(p);
                        } else {
                            // Unknown fields are skipped, so a payload with extra keys still
                            // parses.
                            StoneSerializer.skipValue(p);
                        }
                    }

                    // Checking here, before the constructor runs, gives a JsonParseException
                    // naming the JSON key instead of the constructor's IllegalArgumentException.
                    if (eligibility == null) {
                        throw new JsonParseException(p, "Required field \"eligibility\" missing.");
                    } else if (analyticsId == null) {
                        throw new JsonParseException(p, "Required field \"analytics_id\" missing.");
                    } else if (quotaInfo == null) {
                        throw new JsonParseException(p, "Required field \"quota_info\" missing.");
                    } else {
                        AccountStatus value = new AccountStatus(eligibility, analyticsId, quotaInfo, freemiumToStandaloneUpsell);
                        // Only the non-collapsed form consumed the opening brace, so only it must
                        // consume the closing one.
                        if (!collapsed) {
                            StoneSerializer.expectEndObject(p);
                        }

                        // Logs the finished value together with its pretty JSON form.
                        StoneDeserializerLogger.log(value, value.toJsonString());
                        return value;
                    }
                }
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Rethrows any throwable, checked or not, without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
