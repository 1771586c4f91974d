/*
 * Models a limit that is unlimited, a specific integer, or an unrecognised OTHER, stored as a tag
 * plus an optional boxed number. It converts to and from JSON through the nested Stone union
 * serializer. Instances are built through the factory and the with-methods, each of which returns
 * a fresh object, while unlimited and other are shared constants that deserialization reuses. Only
 * LIMITED carries a value: the serializer writes it as an object and the other tags as bare
 * strings, and the number's accessor throws for any other tag.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.util.Arrays;

public final class UsageLimit {
    /**
     * Shared instances returned by the deserializer for the unlimited and unrecognised cases.
     * Their fields are public and non-final, so changing them would affect every holder.
     */
    public static final UsageLimit unlimited = new UsageLimit().withTag(Tag.UNLIMITED);
    public static final UsageLimit other = new UsageLimit().withTag(Tag.OTHER);
    public UsageLimit.Tag tag;
    public Integer value;

    public UsageLimit.Tag getTag() {
        return this.tag;
    }

    /**
     * The int is boxed into value, e.g. ofLimited(5) gives tag LIMITED with value 5.
     */
    public static UsageLimit ofLimited(int value) {
        return (new UsageLimit()).withTagAndValue(UsageLimit.Tag.LIMITED, value);
    }

    /**
     * Unboxes value and is valid only for LIMITED; for UNLIMITED it throws IllegalStateException
     * naming Tag.UNLIMITED.
     */
    public int getLimitedValue() {
        if (this.tag == UsageLimit.Tag.LIMITED) {
            return this.value;
        } else {
            throw new IllegalStateException("Invalid tag: required Tag.LIMITED, but was Tag." + this.tag.name());
        }
    }

    public boolean isLimited() {
        return this.tag == UsageLimit.Tag.LIMITED;
    }

    public boolean isUnlimited() {
        return this.tag == UsageLimit.Tag.UNLIMITED;
    }

    /**
     * Builds a new instance rather than changing the receiver, so it can be called on any
     * instance, including a throwaway one; value stays null.
     */
    public final UsageLimit withTag(UsageLimit.Tag value) {
        UsageLimit rtn = new UsageLimit();
        rtn.tag = value;
        return rtn;
    }

    public final UsageLimit withTagAndValue(UsageLimit.Tag tag, Integer value) {
        UsageLimit rtn = new UsageLimit();
        rtn.tag = tag;
        rtn.value = value;
        return rtn;
    }

    /**
     * Tags must match first. UNLIMITED and OTHER instances are then equal regardless of value,
     * while LIMITED compares the boxed numbers, e.g. ofLimited(5) equals ofLimited(5) but not
     * ofLimited(6).
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj instanceof UsageLimit) {
            UsageLimit that = (UsageLimit)obj;
            if (this.tag != that.tag) {
                return false;
            }
            switch(this.tag) {
            case UNLIMITED:
                return true;
            case LIMITED:
                // The == check is only a shortcut; equals catches two separately boxed numbers of
                // the same value.
                return this.value == that.value || (this.value != null && this.value.equals(that.value));
            case OTHER:
                return true;
            default:
                return false;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.tag, this.value});
    }

    public String toString() {
        return UsageLimit.UsageLimitSerializer.INSTANCE.serialize(this, false);
    }

    public static class UsageLimitSerializer extends com.dropbox.core.stone.UnionSerializer<UsageLimit> {
        public static final UsageLimit.UsageLimitSerializer INSTANCE = new UsageLimit.UsageLimitSerializer();

        public UsageLimitSerializer() {
        }

        @Override
        public void serialize(UsageLimit value, com.fasterxml.jackson.core.JsonGenerator g) throws IOException {
            switch(value.tag) {
            case OTHER:
                g.writeString("other");
                break;
            case UNLIMITED:
                g.writeString("unlimited");
                break;
            // LIMITED becomes an object carrying both the tag and the number under a key of the
            // same name, e.g. {".tag": "limited", "limited": 5}.
            case LIMITED:
                g.writeStartObject();
                this.writeTag("limited", g);
                g.writeFieldName("limited");
                com.dropbox.core.stone.StoneSerializers.int32().serialize(value.value, g);
                g.writeEndObject();
                break;
            default:
                g.writeString("other");
            }
        }

        @Override
        public UsageLimit deserialize(com.fasterxml.jackson.core.JsonParser p) {
            try {
                String tag;
                UsageLimit value;
                boolean collapsed;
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
                    // The unlimited tag and unrecognised tags reuse the shared constants rather
                    // than allocating.
                    if ("unlimited".equals(tag)) {
                        value = UsageLimit.unlimited;
                    } else if ("limited".equals(tag)) {
                        // For limited, the field right after .tag must be named limited and hold a
                        // 32-bit integer, which becomes the value.
                        com.dropbox.core.stone.StoneSerializer.expectField("limited", p);
                        value = UsageLimit.ofLimited(com.dropbox.core.stone.StoneSerializers.int32().deserialize(p));
                    } else {
                        value = UsageLimit.other;
                    }

                    // Remaining fields in object form are skipped and the closing brace is
                    // consumed.
                    if (!collapsed) {
                        com.dropbox.core.stone.StoneSerializer.skipFields(p);
                        com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
                    }

                    return value;
                }
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        // Rethrows a checked exception without declaring it.
        private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
            throw (E) thrown;
        }
    }

    public static enum Tag {
        UNLIMITED,
        LIMITED,
        OTHER;

        private Tag() {
        }
    }
}
