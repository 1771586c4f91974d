/*
 * Represents a tagged union with three cases, of which only ENTITLEMENT_INELIGIBLE carries a
 * TeamFlags value, and converts it to and from JSON. Value instances come from the static factory.
 * The two value-free cases are shared constants built once in the static block through withTag.
 * The serializer writes the value case as a tagged object with the TeamFlags fields beside the
 * tag, and the other cases as bare strings. The deserializer reverses this and maps unrecognized
 * tags to the shared other constant.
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
import java.util.Arrays;

public final class EntitlementStatus {
    /**
     * Selects the active case. In instances built by withTag, entitlement is left null, so it
     * carries data only when tag is ENTITLEMENT_INELIGIBLE.
     */
    public EntitlementStatus.Tag tag;
    public TeamFlags entitlement;
    /**
     * Shared instances for the value-free cases, so deserialization returns the same object for
     * every occurrence of those tags.
     */
    public static final EntitlementStatus passwordsM1NotEnrolled;
    public static final EntitlementStatus other;

    public static EntitlementStatus ofEntitlementIneligible(TeamFlags entitlement) {
        // Null is rejected because equals calls entitlement.equals for this case and the
        // serializer writes the value.
        if(entitlement == null) {
            throw new IllegalArgumentException("Value is null");
        } else {
            return (new EntitlementStatus()).withTagAndValue(EntitlementStatus.Tag.ENTITLEMENT_INELIGIBLE, entitlement);
        }
    }

    public EntitlementStatus.Tag getTag() {
        return this.tag;
    }

    public TeamFlags getEntitlement() {
        // Guarded accessor. On either value-free case it throws IllegalStateException naming the
        // actual tag, for example "...but was Tag.OTHER".
        if(this.tag != EntitlementStatus.Tag.ENTITLEMENT_INELIGIBLE) {
            throw new IllegalStateException("Invalid tag: required Tag.ENTITLEMENT_INELIGIBLE, but was Tag." + this.tag.name());
        } else {
            return this.entitlement;
        }
    }

    public boolean isEntitlementIneligible() {
        return this.tag == EntitlementStatus.Tag.ENTITLEMENT_INELIGIBLE;
    }

    public boolean isPasswordsM1NotEnrolled() {
        return this.tag == EntitlementStatus.Tag.PASSWORDS_M1_NOT_ENROLLED;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        } else if(obj == null) {
            return false;
        } else if(obj instanceof EntitlementStatus) {
            EntitlementStatus other = (EntitlementStatus)obj;
            // Instances with different tags are never equal. For the same tag, only the value case
            // compares payloads; the two value-free cases are equal by tag alone.
            if(this.tag != other.tag) {
                return false;
            } else {
                switch(this.tag) {
                    case ENTITLEMENT_INELIGIBLE:
                        return this.entitlement == other.entitlement || this.entitlement.equals(other.entitlement);
                    case PASSWORDS_M1_NOT_ENROLLED:
                    case OTHER:
                        return true;
                    default:
                        return false;
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // For the value-free cases entitlement is null, which Arrays.hashCode accepts, so the hash
        // depends on the tag alone.
        return Arrays.hashCode(new Object[]{this.tag, this.entitlement});
    }

    @Override
    public String toString() {
        return EntitlementStatus.Serializer.INSTANCE.serialize(this, false);
    }

    /**
     * Returns a new instance and leaves the receiver untouched; the receiver serves only to reach
     * the method.
     */
    public final EntitlementStatus withTag(EntitlementStatus.Tag tag) {
        EntitlementStatus result = new EntitlementStatus();
        result.tag = tag;
        return result;
    }

    public final EntitlementStatus withTagAndValue(EntitlementStatus.Tag tag, TeamFlags entitlement) {
        EntitlementStatus result = new EntitlementStatus();
        result.tag = tag;
        result.entitlement = entitlement;
        return result;
    }

    /**
     * Used by the serializer to read the field directly, without the tag check that getEntitlement
     * applies.
     */
    public static TeamFlags entitlementOf(EntitlementStatus status) {
        return status.entitlement;
    }

    static {
        // Both are created once when the class loads. Deserialization returns these same instances
        // rather than building new ones.
        passwordsM1NotEnrolled = (new EntitlementStatus()).withTag(EntitlementStatus.Tag.PASSWORDS_M1_NOT_ENROLLED);
        other = (new EntitlementStatus()).withTag(EntitlementStatus.Tag.OTHER);
    }

    public static enum Tag {
        ENTITLEMENT_INELIGIBLE,
        PASSWORDS_M1_NOT_ENROLLED,
        OTHER;

        private Tag() {
        }

        /**
         * Builds a new array on each call, in declaration order.
         */
        public static EntitlementStatus.Tag[] allValues() {
            return new EntitlementStatus.Tag[]{ENTITLEMENT_INELIGIBLE, PASSWORDS_M1_NOT_ENROLLED, OTHER};
        }
    }

    public static class Serializer extends UnionSerializer<EntitlementStatus> {
        public static final EntitlementStatus.Serializer INSTANCE = new EntitlementStatus.Serializer();

        @Override
        public void serialize(EntitlementStatus value, JsonGenerator generator) throws IOException {
            switch(value.getTag()) {
                case ENTITLEMENT_INELIGIBLE:
                    // The tagged value's fields are written inline next to the tag
                    generator.writeStartObject();
                    this.writeTag("entitlement_ineligible", generator);
                    // The collapse flag true makes TeamFlags write into the object opened above,
                    // after the tag, instead of opening its own object.
                    TeamFlags.TeamFlagsSerializer.instance.serialize(EntitlementStatus.entitlementOf(value), generator, true);
                    generator.writeEndObject();
                    break;
                case PASSWORDS_M1_NOT_ENROLLED:
                    generator.writeString("passwords_m1_not_enrolled");
                    break;
                default:
                    // OTHER falls through to the default branch and is written as "other".
                    generator.writeString("other");
            }

        }

        @Override
        public EntitlementStatus deserialize(JsonParser parser) throws IOException {
            // The tag is either a bare string or the ".tag" field of an object
            boolean isString = false;
            String tag;
            if(parser.currentToken() == JsonToken.VALUE_STRING) {
                tag = StoneSerializer.getStringValue(parser);
                isString = true;
                parser.nextToken();
            } else {
                StoneSerializer.expectStartObject(parser);
                tag = CompositeSerializer.readTag(parser);
            }

            if(tag == null) {
                throw new JsonParseException(parser, "Required field missing: .tag");
            } else {
                EntitlementStatus value;
                if("entitlement_ineligible".equals(tag)) {
                    // TeamFlags is read with collapsed true from the same object that held the
                    // tag, so its fields are expected beside the tag.
                    value = EntitlementStatus.ofEntitlementIneligible(TeamFlags.TeamFlagsSerializer.instance.deserialize(parser, true));
                } else if("passwords_m1_not_enrolled".equals(tag)) {
                    value = EntitlementStatus.passwordsM1NotEnrolled;
                } else {
                    // Both "other" and any unrecognized tag resolve to the shared other constant.
                    value = EntitlementStatus.other;
                }

                if(!isString) {
                    // Discards any fields the TeamFlags reader left unread, then requires the
                    // closing brace.
                    StoneSerializer.skipFields(parser);
                    StoneSerializer.expectEndObject(parser);
                }

                return value;
            }
        }
    }
}
