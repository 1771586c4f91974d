/*
 * Converts a fixed set of access error codes to and from their snake_case JSON names, following
 * the Stone union serializer conventions. Serialization writes each constant as a bare string.
 * Deserialization accepts either that bare string or an object that carries the name as its tag.
 * Any name it does not recognize becomes OTHER, so codes that are not listed here still parse.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.UnionSerializer;

import java.io.IOException;

public enum AccessErrorCode {
    INVALID_ACCESS_LEVEL,
    MEMBER_SELECTOR_NOT_SUPPORTED,
    NOT_VERIFIED,
    NOT_ENROLLED,
    INVALID_RECIPIENT,
    PERMISSION_DENIED,
    USER_RATE_LIMITED,
    OTHER;

    private AccessErrorCode() {
    }

    /**
     * Builds a new array on each call, in declaration order, so a caller that changes its copy
     * does not affect other callers.
     */
    public static AccessErrorCode[] allValues() {
        return new AccessErrorCode[]{INVALID_ACCESS_LEVEL, MEMBER_SELECTOR_NOT_SUPPORTED, NOT_VERIFIED, NOT_ENROLLED, INVALID_RECIPIENT, PERMISSION_DENIED, USER_RATE_LIMITED, OTHER};
    }

    /**
     * Has no fields of its own, so the single INSTANCE is used for every conversion in both
     * directions.
     */
    public static class Serializer extends UnionSerializer<AccessErrorCode> {
        public static final AccessErrorCode.Serializer INSTANCE = new AccessErrorCode.Serializer();

        @Override
        public void serialize(AccessErrorCode value, JsonGenerator generator) throws IOException {
            // None of the constants carries a value, so each is written as a plain JSON string and
            // never as an object. OTHER reaches the default branch and is written as "other".
            switch(value) {
                case INVALID_ACCESS_LEVEL:
                    generator.writeString("invalid_access_level");
                    break;
                case MEMBER_SELECTOR_NOT_SUPPORTED:
                    generator.writeString("member_selector_not_supported");
                    break;
                case NOT_VERIFIED:
                    generator.writeString("not_verified");
                    break;
                case NOT_ENROLLED:
                    generator.writeString("not_enrolled");
                    break;
                case INVALID_RECIPIENT:
                    generator.writeString("invalid_recipient");
                    break;
                case PERMISSION_DENIED:
                    generator.writeString("permission_denied");
                    break;
                case USER_RATE_LIMITED:
                    generator.writeString("user_rate_limited");
                    break;
                default:
                    generator.writeString("other");
            }

        }

        @Override
        public AccessErrorCode deserialize(JsonParser parser) throws IOException {
            // The tag is either a bare string or the ".tag" field of an object
            boolean isString = false;
            String tag;
            // A bare string is consumed here by advancing the parser past it, because no closing
            // brace follows it that the object path below would consume.
            if(parser.currentToken() == JsonToken.VALUE_STRING) {
                tag = StoneSerializer.getStringValue(parser);
                isString = true;
                parser.nextToken();
            } else {
                StoneSerializer.expectStartObject(parser);
                tag = CompositeSerializer.readTag(parser);
            }

            // Without a tag no constant can be chosen, so the input is rejected before any
            // matching is attempted.
            if(tag == null) {
                throw new JsonParseException(parser, "Required field missing: .tag");
            } else {
                AccessErrorCode value;
                if("invalid_access_level".equals(tag)) {
                    value = AccessErrorCode.INVALID_ACCESS_LEVEL;
                } else if("member_selector_not_supported".equals(tag)) {
                    value = AccessErrorCode.MEMBER_SELECTOR_NOT_SUPPORTED;
                } else if("not_verified".equals(tag)) {
                    value = AccessErrorCode.NOT_VERIFIED;
                } else if("not_enrolled".equals(tag)) {
                    value = AccessErrorCode.NOT_ENROLLED;
                } else if("invalid_recipient".equals(tag)) {
                    value = AccessErrorCode.INVALID_RECIPIENT;
                } else if("permission_denied".equals(tag)) {
                    value = AccessErrorCode.PERMISSION_DENIED;
                } else if("user_rate_limited".equals(tag)) {
                    value = AccessErrorCode.USER_RATE_LIMITED;
                } else {
                    value = AccessErrorCode.OTHER;
                }

                // In object form, any fields after the tag are skipped and the closing brace is
                // required. The bare-string form has nothing left to consume.
                if(!isString) {
                    StoneSerializer.skipFields(parser);
                    StoneSerializer.expectEndObject(parser);
                }

                return value;
            }
        }
    }
}
