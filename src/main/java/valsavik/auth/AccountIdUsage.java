/*
 * A tagged union with two cases: UNAUTHORIZED_ACCOUNT_ID_USAGE, which carries an ExperimentStatus
 * value, and OTHER, which carries none. Instances come from unauthorizedAccountId or the shared
 * OTHER_INSTANCE. The nested Serializer converts them to and from JSON: the valued case becomes an
 * object holding a ".tag" field plus the ExperimentStatus fields, and OTHER becomes the bare
 * string "other". On reading, any tag other than "unauthorized_account_id_usage" yields
 * OTHER_INSTANCE rather than an error. equals and hashCode compare tag and value, and toString
 * reuses the serializer.
 */
package valsavik.auth;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.UnionSerializer;
import valsavik.sharing.ExperimentStatus;

import java.io.IOException;
import java.util.Arrays;

public final class AccountIdUsage {
    public Tag tag;
    /**
     * Shared instance for the OTHER case, built through withTag on a throwaway object, so its
     * value stays null.
     */
    public static final AccountIdUsage OTHER_INSTANCE = new AccountIdUsage().withTag(Tag.OTHER);
    /**
     * Set only for UNAUTHORIZED_ACCOUNT_ID_USAGE; unauthorizedAccountId guarantees it is non-null
     * there.
     */
    public ExperimentStatus value;

    public enum Tag {
        UNAUTHORIZED_ACCOUNT_ID_USAGE,
        OTHER
    }

    public static class Serializer extends UnionSerializer<AccountIdUsage> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(AccountIdUsage accountIdUsage, JsonGenerator jsonGenerator) throws IOException {
            // Every tag other than UNAUTHORIZED_ACCOUNT_ID_USAGE falls to the default branch and
            // is written as the string "other".
            switch (accountIdUsage.getTag()) {
                case UNAUTHORIZED_ACCOUNT_ID_USAGE:
                    jsonGenerator.writeStartObject();
                    writeTag("unauthorized_account_id_usage", jsonGenerator);
                    // The true flag writes the ExperimentStatus fields inline into the object
                    // opened above, next to the tag, instead of in a nested object.
                    ExperimentStatus.Serializer.INSTANCE.serialize(accountIdUsage.value, jsonGenerator, true);
                    jsonGenerator.writeEndObject();
                    return;
                default:
                    jsonGenerator.writeString("other");
                    return;
            }
        }

        @Override
        public AccountIdUsage deserialize(JsonParser jsonParser) throws IOException, JsonParseException {
            boolean collapsed;
            String tag;
            // Two input shapes are accepted. For example, the bare string "other" sets collapsed
            // to true, while {".tag":"unauthorized_account_id_usage",...} reads the tag from
            // inside the object.
            if (jsonParser.currentToken() == JsonToken.VALUE_STRING) {
                collapsed = true;
                tag = StoneSerializer.getStringValue(jsonParser);
                // Moves the parser past the string so the caller resumes after this value.
                jsonParser.nextToken();
            } else {
                collapsed = false;
                StoneSerializer.expectStartObject(jsonParser);
                tag = CompositeSerializer.readTag(jsonParser);
            }
            if (tag == null) {
                throw new JsonParseException(jsonParser, "Required field missing: .tag");
            }
            // For the valued case, the ExperimentStatus fields are read from the same object that
            // held the tag. Any unknown tag maps to OTHER_INSTANCE.
            AccountIdUsage accountIdUsage = "unauthorized_account_id_usage".equals(tag) ? AccountIdUsage.unauthorizedAccountId(ExperimentStatus.Serializer.INSTANCE.deserialize(jsonParser, true)) : AccountIdUsage.OTHER_INSTANCE;
            if (!collapsed) {
                // Discards whatever fields remain, such as those belonging to an unknown tag, so
                // the closing brace check that follows can succeed.
                StoneSerializer.skipFields(jsonParser);
                StoneSerializer.expectEndObject(jsonParser);
            }
            return accountIdUsage;
        }
    }

    /**
     * Rejects null, so the valued case built here always has a value.
     */
    public static AccountIdUsage unauthorizedAccountId(ExperimentStatus experimentStatus) {
        if (experimentStatus != null) {
            return new AccountIdUsage().withTagAndValue(Tag.UNAUTHORIZED_ACCOUNT_ID_USAGE, experimentStatus);
        }
        throw new IllegalArgumentException("Value is null");
    }
    
    public Tag getTag() { return this.tag; }

    /**
     * Returns a new object and leaves the receiver unchanged.
     */
    public final AccountIdUsage withTag(Tag tag) {
        AccountIdUsage accountIdUsage = new AccountIdUsage();
        accountIdUsage.tag = tag;
        return accountIdUsage;
    }

    public final AccountIdUsage withTagAndValue(Tag tag, ExperimentStatus experimentStatus) {
        AccountIdUsage accountIdUsage = new AccountIdUsage();
        accountIdUsage.tag = tag;
        accountIdUsage.value = experimentStatus;
        return accountIdUsage;
    }

    /**
     * Reads the field without checking the tag, so for OTHER it returns null.
     */
    public static ExperimentStatus getValue( AccountIdUsage accountIdUsage ) {
        return accountIdUsage.value;
    }
    
    
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || !(obj instanceof AccountIdUsage)) {
            return false;
        }
        AccountIdUsage accountIdUsage = (AccountIdUsage) obj;
        if (this.tag != accountIdUsage.tag) {
            return false;
        }
        switch (this.tag) {
            case UNAUTHORIZED_ACCOUNT_ID_USAGE:
                ExperimentStatus experimentStatus = this.value;
                ExperimentStatus experimentStatus2 = accountIdUsage.value;
                // Identical references, including both null, count as equal; otherwise the
                // comparison is delegated to ExperimentStatus.equals. A match falls through to the
                // default branch and returns true.
                if (experimentStatus != experimentStatus2 && !experimentStatus.equals(experimentStatus2)) {
                    return false;
                }
            default:
                return true;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so objects that are equal get the same
        // hash.
        return Arrays.hashCode(new Object[]{this.tag, this.value});
    }

    @Override
    public String toString() {
        // The false flag asks the serializer for compact JSON, for example "other" for
        // OTHER_INSTANCE.
        return Serializer.INSTANCE.serialize(this, false);
    }
}
