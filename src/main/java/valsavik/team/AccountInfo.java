/*
 * Describes one account and maps it to and from a JSON object. The account has an id, an email, a
 * name, an optional profile photo URL and a boolean. The constructor rejects null for the three
 * object fields, and deserialize also requires the boolean's field, so a decoded AccountInfo
 * always has all four. flag travels under email_verified and profileUrl under profile_photo_url,
 * so the Java and wire names differ. The shared Serializer instance also drives toString.
 */
package valsavik.team;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.stone.StructSerializer;

import java.io.IOException;

/**
 * Another account, as get_account answers it.
 */
public class AccountInfo {
    public final String accountId;
    public final String email;
    public final Name name;
    public final String profileUrl;
    /**
     * This is a primitive and cannot record absence, which is why deserialize tracks it as a
     * Boolean first.
     */
    public final boolean flag;

    public AccountInfo(String accountId, String email, Name name, String profileUrl, boolean flag) {
        if (accountId == null) {
            throw new IllegalArgumentException("Required value for 'accountId' is null");
        }
        if (email == null) {
            throw new IllegalArgumentException("Required value for 'email' is null");
        }
        if (name == null) {
            throw new IllegalArgumentException("Required value for 'name' is null");
        }
        this.accountId = accountId;
        this.email = email;
        this.name = name;
        // profileUrl is the one field that may be null, and serialize then omits
        // profile_photo_url.
        this.profileUrl = profileUrl;
        this.flag = flag;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getEmail() {
        return email;
    }

    public boolean getFlag() {
        return flag;
    }

    @Override
    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends StructSerializer<AccountInfo> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(AccountInfo value, JsonGenerator g, boolean collapse) throws IOException {
            if (!collapse) {
                g.writeStartObject();
            }
            g.writeFieldName("account_id");
            StoneSerializers.string().serialize(value.accountId, g);
            g.writeFieldName("email");
            StoneSerializers.string().serialize(value.email, g);
            g.writeFieldName("name");
            Name.Serializer.INSTANCE.serialize(value.name, g);
            // Left out when null, so reading the output back leaves profileUrl null again.
            if (value.profileUrl != null) {
                g.writeFieldName("profile_photo_url");
                StoneSerializers.string().serialize(value.profileUrl, g);
            }
            g.writeFieldName("email_verified");
            // flag is always written, under the name email_verified, which deserialize also
            // expects.
            StoneSerializers.boolean_().serialize(value.flag, g);
            if (!collapse) {
                g.writeEndObject();
            }
        }

        @Override
        public AccountInfo deserialize(JsonParser p, boolean collapsed) throws IOException {
            String tag = null;
            if (!collapsed) {
                StoneSerializer.expectStartObject(p);
                // Only in the non-collapsed case is the brace and any type tag read. A tag names a
                // subtype, which this struct does not have, and is rejected.
                tag = CompositeSerializer.readTag(p);
            }
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
            }
            String accountId = null;
            String email = null;
            Name name = null;
            String profileUrl = null;
            // Boxed, so that a missing email_verified can be told apart from false.
            Boolean flag = null;
            // Field order is free. Each branch consumes one value and stops on the next name or on
            // the closing brace, unknown fields are skipped, and a repeated field keeps its last
            // value.
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                String field = p.currentName();
                p.nextToken();
                if ("account_id".equals(field)) {
                    accountId = StoneSerializers.string().deserialize(p);
                } else if ("email".equals(field)) {
                    email = StoneSerializers.string().deserialize(p);
                } else if ("name".equals(field)) {
                    name = Name.Serializer.INSTANCE.deserialize(p);
                } else if ("profile_photo_url".equals(field)) {
                    profileUrl = StoneSerializers.string().deserialize(p);
                } else if ("email_verified".equals(field)) {
                    flag = StoneSerializers.boolean_().deserialize(p);
                } else {
                    StoneSerializer.skipValue(p);
                }
            }
            // The checks run in a fixed order: an object lacking both account_id and email reports
            // account_id. profile_photo_url is never required.
            if (accountId == null) {
                throw new JsonParseException(p, "Required field \"account_id\" missing.");
            }
            if (email == null) {
                throw new JsonParseException(p, "Required field \"email\" missing.");
            }
            if (name == null) {
                throw new JsonParseException(p, "Required field \"name\" missing.");
            }
            if (flag == null) {
                throw new JsonParseException(p, "Required field \"email_verified\" missing.");
            }
            if (!collapsed) {
                StoneSerializer.expectEndObject(p);
            }
            // flag unboxes here without error because a null value was rejected above.
            return new AccountInfo(accountId, email, name, profileUrl, flag);
        }
    }
}
