package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;
import valsavik.json.JsonGenerator;
import valsavik.json.JsonParser;
import valsavik.json.JsonToken;
import valsavik.serialization.Checks;
import valsavik.serialization.ParserUtil;
import valsavik.serialization.PrimitiveSerializers;
import valsavik.serialization.StructSerializer;
import valsavik.serialization.TagReader;

import java.io.IOException;
import java.util.Arrays;

/**
 * Eligibility, analyticsId and quotaInfo are required; freemiumToStandaloneUpsell may be null.
 */
public class AccountStatus {
    public final Eligibility eligibility;
    public final String analyticsId;
    public final LimitSettings quotaInfo;
    public final CheckoutOption freemiumToStandaloneUpsell;

    /**
     * Null checks run in order, so the first null required argument is the one reported.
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

    public String toJsonString() {
        return AccountStatusSerializer.INSTANCE.k(this, true);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj.getClass().equals(this.getClass())) {
            AccountStatus other = (AccountStatus)obj;
            // The optional upsell field matches when both sides are null, or when this side is
            // non-null and equal.
            return (this.eligibility == other.eligibility || this.eligibility.equals(other.eligibility)) && (this.analyticsId == other.analyticsId || this.analyticsId.equals(other.analyticsId)) && (this.quotaInfo == other.quotaInfo || this.quotaInfo.equals(other.quotaInfo)) && (this.freemiumToStandaloneUpsell == other.freemiumToStandaloneUpsell || this.freemiumToStandaloneUpsell != null && this.freemiumToStandaloneUpsell.equals(other.freemiumToStandaloneUpsell));
        } else {
            return false;
        }
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.eligibility, this.analyticsId, this.quotaInfo, this.freemiumToStandaloneUpsell});
    }

    public String toString() {
        return AccountStatusSerializer.INSTANCE.k(this, false);
    }

    public static class AccountStatusSerializer extends StructSerializer<AccountStatus> {
        public static final AccountStatusSerializer INSTANCE = new AccountStatusSerializer();

        public AccountStatusSerializer() {
        }

        /**
         * With collapse set, only the fields are written, without the enclosing braces.
         */
        public void u(AccountStatus value, JsonGenerator g, boolean collapse) throws IOException {
            if (!collapse) {
                g.t1();
            }

            g.H("eligibility");
            Eligibility.EligibilitySerializer.INSTANCE.l(value.eligibility, g);
            g.H("analytics_id");
            PrimitiveSerializers.stringSerializer().l(value.analyticsId, g);
            g.H("quota_info");
            LimitSettings.LimitSettingsSerializer.INSTANCE.l(value.quotaInfo, g);
            // The optional field is left out entirely when null, not written as a JSON null.
            if (value.freemiumToStandaloneUpsell != null) {
                g.H("freemium_to_standalone_upsell");
                PrimitiveSerializers.nullable(CheckoutOption.Serializer.INSTANCE).l(value.freemiumToStandaloneUpsell, g);
            }

            if (!collapse) {
                g.E();
            }

        }

        /**
         * A struct with subtypes would carry a tag here; any tag found is rejected because this
         * type has none.
         */
        public AccountStatus t(JsonParser p, boolean collapsed) {
            try {
                String tag = null;
                if (!collapsed) {
                    ParserUtil.expectStartObject(p);
                    tag = TagReader.readTag(p);
                }

                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                } else {
                    Eligibility eligibility = null;
                    String analyticsId = null;
                    LimitSettings quotaInfo = null;
                    CheckoutOption freemiumToStandaloneUpsell = null;

                    // Fields may come in any order; unknown ones are skipped so newer server
                    // fields do not break parsing.
                    while(p.s() == JsonToken.FIELD_NAME) {
                        String field = p.r();
                        p.o0();
                        if ("eligibility".equals(field)) {
                            eligibility = Eligibility.EligibilitySerializer.INSTANCE.a(p);
                        } else if ("analytics_id".equals(field)) {
                            analyticsId = (String) PrimitiveSerializers.stringSerializer().a(p);
                        } else if ("quota_info".equals(field)) {
                            quotaInfo = LimitSettings.LimitSettingsSerializer.INSTANCE.a(p);
                        } else if ("freemium_to_standalone_upsell".equals(field)) {
                            freemiumToStandaloneUpsell = (CheckoutOption) PrimitiveSerializers.nullable(CheckoutOption.Serializer.INSTANCE).a(p);
                        } else {
                            ParserUtil.skipValue(p);
                        }
                    }

                    // Required fields are checked after the loop, because fields can arrive in any
                    // order.
                    if (eligibility == null) {
                        throw new JsonParseException(p, "Required field \"eligibility\" missing.");
                    } else if (analyticsId == null) {
                        throw new JsonParseException(p, "Required field \"analytics_id\" missing.");
                    } else if (quotaInfo == null) {
                        throw new JsonParseException(p, "Required field \"quota_info\" missing.");
                    } else {
                        AccountStatus value = new AccountStatus(eligibility, analyticsId, quotaInfo, freemiumToStandaloneUpsell);
                        if (!collapsed) {
                            ParserUtil.expectEndObject(p);
                        }

                        // Validates the parsed value against its JSON form before returning it.
                        Checks.check(value, value.toJsonString());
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
