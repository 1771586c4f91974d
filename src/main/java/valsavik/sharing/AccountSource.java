/*
 * Maps the seven AccountSource constants to and from lowercase snake_case JSON tags through the
 * nested Stone union serializer. Writing always emits a bare string. Reading accepts either a bare
 * string or an object carrying a .tag field, and any tag not listed here becomes OTHER, so
 * unlisted tags still parse.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

public enum AccountSource {
    DROPBOXER,
    TEAM,
    PAID,
    PAIRED_ACCOUNT,
    FREEMIUM_TRIAL,
    FREE,
    OTHER;

    /**
     * Holds no state, so the shared INSTANCE can be reused by other serializers, such as the one
     * for LimitSettings.
     */
    public static class AccountSourceSerializer extends com.dropbox.core.stone.UnionSerializer<AccountSource> {
        public static final AccountSource.AccountSourceSerializer INSTANCE = new AccountSource.AccountSourceSerializer();

        public AccountSourceSerializer() {
        }

        @Override
        public void serialize(AccountSource value, com.fasterxml.jackson.core.JsonGenerator g) throws IOException {
            // Each constant is written as a bare JSON string, e.g. PAIRED_ACCOUNT becomes
            // "paired_account"; the default branch writes "other" for any constant not listed.
            switch(value) {
            case OTHER:
                g.writeString("other");
                break;
            case DROPBOXER:
                g.writeString("dropboxer");
                break;
            case TEAM:
                g.writeString("team");
                break;
            case PAID:
                g.writeString("paid");
                break;
            case PAIRED_ACCOUNT:
                g.writeString("paired_account");
                break;
            case FREEMIUM_TRIAL:
                g.writeString("freemium_trial");
                break;
            case FREE:
                g.writeString("free");
                break;
            default:
                g.writeString("other");
            }

        }

        @Override
        public AccountSource deserialize(com.fasterxml.jackson.core.JsonParser p) {
            try {
                String tag;
                boolean collapsed;
                AccountSource source;
                // A string token is the collapsed form, e.g. "team", and it is consumed here so
                // the parser sits after the value. Otherwise the value must be an object whose
                // .tag field is read first.
                if (p.currentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_STRING) {
                    collapsed = true;
                    tag = com.dropbox.core.stone.StoneSerializer.getStringValue(p);
                    p.nextToken();
                } else {
                    collapsed = false;
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
                }

                if (tag == null) {
                    throw new JsonParseException(p, "Required field missing: .tag");
                } else {
                    // Matching is exact and case-sensitive, so "Team" and an unlisted tag such as
                    // "enterprise" both yield OTHER.
                    if ("dropboxer".equals(tag)) {
                        source = AccountSource.DROPBOXER;
                    } else if ("team".equals(tag)) {
                        source = AccountSource.TEAM;
                    } else if ("paid".equals(tag)) {
                        source = AccountSource.PAID;
                    } else if ("paired_account".equals(tag)) {
                        source = AccountSource.PAIRED_ACCOUNT;
                    } else if ("freemium_trial".equals(tag)) {
                        source = AccountSource.FREEMIUM_TRIAL;
                    } else if ("free".equals(tag)) {
                        source = AccountSource.FREE;
                    } else {
                        source = AccountSource.OTHER;
                    }

                    // In object form, any fields after .tag are skipped and the closing brace is
                    // consumed, leaving the parser past the whole value.
                    if (!collapsed) {
                        com.dropbox.core.stone.StoneSerializer.skipFields(p);
                        com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
                    }

                    return source;
                }
            } catch (Throwable undeclared) {
                // Every failure, including checked IOException and JsonParseException, is rethrown
                // unchanged through the unchecked-cast helper below, even though this method
                // declares no checked exceptions.
                throw rethrow(undeclared);
            }
        }

        // Rethrows a checked exception without declaring it.
        private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
            throw (E) thrown;
        }
    }
}
