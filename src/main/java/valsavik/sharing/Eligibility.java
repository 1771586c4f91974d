/*
 * Represents a tagged union whose tag picks which payload, if any, is present: DISABLED carries an
 * EntitlementStatus, ENABLED a PasswordsPathRoot, and OTHER nothing. The static factories reject
 * null payloads and build fresh instances through the with* helpers, each of which sets the tag
 * and at most one payload on a new object. The nested serializer writes a JSON shape specific to
 * each tag. It reads back either a bare tag string or an object with a .tag field, and maps any
 * unrecognised tag to the shared otherInstance.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.UnionSerializer;

import java.io.IOException;
import java.util.Arrays;

public final class Eligibility {

    public enum Tag {
        DISABLED,
        ENABLED,
        OTHER
    }

    /**
     * One shared instance stands for every OTHER value, including any tag the deserializer does
     * not recognise.
     */
    public static final Eligibility otherInstance = new Eligibility().withTag(Tag.OTHER);
    public Tag tag;
    /**
     * Set only when the tag is DISABLED; null otherwise.
     */
    public EntitlementStatus disabledValue;
    /**
     * Set only when the tag is ENABLED; null otherwise.
     */
    public PasswordsPathRoot enabledValue;

    /**
     * The static accessors read the field without checking the tag, so a value built for another
     * tag gives null; the require* methods check the tag instead.
     */
    public static EntitlementStatus getDisabledValue(Eligibility value) {
        return value.disabledValue;
    }

    public static PasswordsPathRoot getEnabledValue(Eligibility value) {
        return value.enabledValue;
    }

    public static Eligibility ofDisabled(EntitlementStatus value) {
        if (value == null) {
            throw new IllegalArgumentException("Value is null");
        } else {
            return (new Eligibility()).withDisabledValue(Eligibility.Tag.DISABLED, value);
        }
    }

    public static Eligibility ofEnabled(PasswordsPathRoot value) {
        if (value == null) {
            throw new IllegalArgumentException("Value is null");
        } else {
            return (new Eligibility()).withEnabledValue(Eligibility.Tag.ENABLED, value);
        }
    }

    /**
     * Throws IllegalStateException naming the actual tag when the value is not DISABLED; for
     * example, an ENABLED value reports Tag.ENABLED.
     */
    public EntitlementStatus requireDisabledValue() {
        if (this.tag == Tag.DISABLED) {
            return this.disabledValue;
        } else {
            throw new IllegalStateException("Invalid tag: required Tag.DISABLED, but was Tag." + this.tag.name());
        }
    }

    public PasswordsPathRoot requireEnabledValue() {
        if (this.tag == Tag.ENABLED) {
            return this.enabledValue;
        } else {
            throw new IllegalStateException("Invalid tag: required Tag.ENABLED, but was Tag." + this.tag.name());
        }
    }

    public boolean isDisabled() {
        return this.tag == Tag.DISABLED;
    }

    public boolean isEnabled() {
        return this.tag == Tag.ENABLED;
    }

    public Tag getTag() {
        return this.tag;
    }

    /**
     * Never modifies this; each with* method returns a new object, so the receiver serves only as
     * the call site, as in new Eligibility().withTag(...).
     */
    public final Eligibility withTag(Tag tag) {
        Eligibility result = new Eligibility();
        result.tag = tag;
        return result;
    }

    public final Eligibility withDisabledValue(Tag tag, EntitlementStatus value) {
        Eligibility result = new Eligibility();
        result.tag = tag;
        result.disabledValue = value;
        return result;
    }

    public final Eligibility withEnabledValue(Tag tag, PasswordsPathRoot value) {
        Eligibility result = new Eligibility();
        result.tag = tag;
        result.enabledValue = value;
        return result;
    }

    public String toString() {
        return EligibilitySerializer.INSTANCE.serialize(this, false);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (!(obj instanceof Eligibility)) {
            return false;
        } else {
            Eligibility other = (Eligibility)obj;
            // Values with different tags are never equal, whatever their payloads.
            if (this.tag != other.tag) {
                return false;
            } else {
                // Only the payload that belongs to the tag is compared; two OTHER values are
                // always equal.
                switch(this.tag) {
                    case DISABLED:
                        return this.disabledValue == other.disabledValue || this.disabledValue.equals(other.disabledValue);
                    case ENABLED:
                        return this.enabledValue == other.enabledValue || this.enabledValue.equals(other.enabledValue);
                    case OTHER:
                        return true;
                    default:
                        return false;
                }
            }
        }
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.tag, this.disabledValue, this.enabledValue});
    }

    public static class EligibilitySerializer extends UnionSerializer<Eligibility> {
        public static final EligibilitySerializer INSTANCE = new EligibilitySerializer();

        public EligibilitySerializer() {}

        /**
         * Example shapes: DISABLED gives {".tag":"disabled","disabled":{...}}, ENABLED gives
         * {".tag":"enabled", ...root fields}, and OTHER gives the bare string "other".
         */
        public void serialize(Eligibility value, JsonGenerator g) throws IOException {
            switch(value.getTag()) {
                case DISABLED:
                    g.writeStartObject();
                    this.writeTag("disabled", g);
                    g.writeFieldName("disabled");
                    EntitlementStatus.Serializer.INSTANCE.serialize(Eligibility.getDisabledValue(value), g);
                    g.writeEndObject();
                    break;
                case ENABLED:
                    g.writeStartObject();
                    this.writeTag("enabled", g);
                    // With collapse true, the PasswordsPathRoot fields are written straight into
                    // this object beside .tag, with no nested key.
                    PasswordsPathRoot.PasswordsPathRootSerializer.INSTANCE.serialize(Eligibility.getEnabledValue(value), g, true);
                    g.writeEndObject();
                    break;
                case OTHER:
                default:
                    g.writeString("other");
            }

        }

        /**
         * Accepts either a bare string, read as the tag with no surrounding object, or an object
         * whose first field is .tag.
         */
        public Eligibility deserialize(JsonParser p) {
            try {
                Eligibility value = null;
                String tag = null;
                boolean implicitTagMatch;
                // A string token means there are no braces to close; implicitTagMatch records this
                // for the end check.
                if (p.currentToken() == JsonToken.VALUE_STRING) {
                    implicitTagMatch = true;
                    tag = StoneSerializer.getStringValue(p);
                    p.nextToken();
                } else {
                    implicitTagMatch = false;
                    StoneSerializer.expectStartObject(p);
                    tag = CompositeSerializer.readTag(p);
                }

                // An object without a .tag field cannot be matched to any case.
                if (tag == null) {
                    throw new JsonParseException(p, "Required field missing: .tag");
                } else {
                    if ("disabled".equals(tag)) {
                        // The disabled payload must sit under a field named "disabled", mirroring
                        // the serializer.
                        StoneSerializer.expectField("disabled", p);
                        value = Eligibility.ofDisabled(EntitlementStatus.Serializer.INSTANCE.deserialize(p));
                    } else if ("enabled".equals(tag)) {
                        // Reads the root's fields from the same object, matching the collapsed
                        // shape the serializer writes.
                        value = Eligibility.ofEnabled(PasswordsPathRoot.PasswordsPathRootSerializer.INSTANCE.deserialize(p, true));
                    } else {
                        // Unknown tags fall back to OTHER rather than failing, so tags this code
                        // does not know still parse.
                        value = Eligibility.otherInstance;
                    }

                    // In object form, any fields left after the payload are skipped before the
                    // closing brace is required.
                    if (!implicitTagMatch) {
                        StoneSerializer.skipFields(p);
                        StoneSerializer.expectEndObject(p);
                    }

                    return value;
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
