/*
 * Tagged union with ten variants: ENROLL_CONTENTION carries an EnrollmentErrorType, DEPRECATION
 * carries an ExperimentStatus, and the other eight carry nothing and exist as shared constants.
 * Payload variants are built by factories that reject null and are read back through static
 * getters that ignore the tag. The nested serializer writes payload-less variants as bare strings
 * and the two payload variants as objects keyed by their tag. The deserializer accepts both forms,
 * matches tags by exact string, and turns any unrecognised tag into OTHER_VALUE.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.UnionSerializer;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneSerializer;

import java.io.IOException;

public final class SetupError
{


    // union SetupError (valsavik.sharing.SetupError)
    public Tag _tag;

    /**
     * Set only for ENROLL_CONTENTION; null for every other variant.
     */
    public EnrollmentErrorType enrollContention;
    /**
     * Set only for DEPRECATION; null for every other variant.
     */
    public ExperimentStatus deprecation;

    /**
     * Discriminating tag type for {@link SetupError}.
     */
    public enum Tag
    {
        INVALID_DEVICE_KEY, // *
        INVALID_PASSWORDS_NS_ID, // *
        ENROLL_CONTENTION, // EnrollmentErrorType
        INVALID_KEYSET_NAME, // *
        RESET_PIN_WRONG_STATE, // *
        AT_DEVICE_LIMIT, // *
        DEPRECATION, // ExperimentStatus
        NOT_VERIFIED, // *
        PASSWORDS_SUNSET, // *
        /**
         * Catch-all: unrecognised tags deserialize to OTHER_VALUE and serialize as "other", so the
         * incoming tag name is not kept.
         */
        OTHER; // *catch_all

        /**
         * Returns a new array on each call, listing all ten tags in declaration order.
         */
        public static Tag[] allValues()
        {
            return new Tag[]{
                INVALID_DEVICE_KEY,
                INVALID_PASSWORDS_NS_ID,
                ENROLL_CONTENTION,
                INVALID_KEYSET_NAME,
                RESET_PIN_WRONG_STATE,
                AT_DEVICE_LIMIT,
                DEPRECATION,
                NOT_VERIFIED,
                PASSWORDS_SUNSET,
                OTHER,
            };
        }
    }




    public SetupError()
    {}

    /**
     * Ignores the receiver and returns a new instance holding only the tag; the shared constants
     * below are built with it.
     */
    public final SetupError withTag(Tag _tag)
    {
        SetupError result = new SetupError();
        result._tag = _tag;
        return result;
    }

    /**
     * Stores whatever tag it is given without checking it against the payload; enrollContention
     * passes the matching one.
     */
    public final SetupError withEnrollContention(Tag _tag, EnrollmentErrorType enrollContention)
    {
        SetupError result = new SetupError();
        result._tag = _tag;
        result.enrollContention = enrollContention;
        return result;
    }
    public final SetupError withDeprecation(Tag _tag, ExperimentStatus deprecation)
    {
        SetupError result = new SetupError();
        result._tag = _tag;
        result.deprecation = deprecation;
        return result;
    }

    public Tag getTag()
    {
        return this._tag;
    }

    /**
     * Payload-less variants are shared singletons, and the deserializer hands back these same
     * instances.
     */
    public static final SetupError INVALID_DEVICE_KEY_VALUE = new SetupError().withTag(Tag.INVALID_DEVICE_KEY);
    public static final SetupError INVALID_PASSWORDS_NS_ID_VALUE = new SetupError().withTag(Tag.INVALID_PASSWORDS_NS_ID);
    /**
     * Null is rejected so ENROLL_CONTENTION always has a payload, which equals depends on.
     */
    public static SetupError enrollContention(EnrollmentErrorType value)
    {
        if (value == null)
        {
            throw new IllegalArgumentException("Value is null");
        }
        return new SetupError().withEnrollContention(Tag.ENROLL_CONTENTION, value);
    }

    /**
     * No tag check: for any variant but ENROLL_CONTENTION this returns null.
     */
    public static EnrollmentErrorType getEnrollContention(SetupError obj)
    {
        return obj.enrollContention;
    }

    public static final SetupError INVALID_KEYSET_NAME_VALUE = new SetupError().withTag(Tag.INVALID_KEYSET_NAME);
    public static final SetupError RESET_PIN_WRONG_STATE_VALUE = new SetupError().withTag(Tag.RESET_PIN_WRONG_STATE);
    public static final SetupError AT_DEVICE_LIMIT_VALUE = new SetupError().withTag(Tag.AT_DEVICE_LIMIT);
    /**
     * Same null rule as enrollContention, applied to the DEPRECATION payload.
     */
    public static SetupError deprecation(ExperimentStatus value)
    {
        if (value == null)
        {
            throw new IllegalArgumentException("Value is null");
        }
        return new SetupError().withDeprecation(Tag.DEPRECATION, value);
    }

    /**
     * Returns null unless the tag is DEPRECATION.
     */
    public static ExperimentStatus getDeprecation(SetupError obj)
    {
        return obj.deprecation;
    }

    public static final SetupError NOT_VERIFIED_VALUE = new SetupError().withTag(Tag.NOT_VERIFIED);
    public static final SetupError PASSWORDS_SUNSET_VALUE = new SetupError().withTag(Tag.PASSWORDS_SUNSET);
    public static final SetupError OTHER_VALUE = new SetupError().withTag(Tag.OTHER);

    /**
     * Checks only the tag; the payload itself is read through getDeprecation.
     */
    public boolean isDeprecation()
    {
        return this._tag == Tag.DEPRECATION;
    }
    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        else if (obj == null)
        {
            return false;
        }
        else if (obj instanceof SetupError)
        {
            SetupError other = (SetupError) obj;
            if (this._tag != other._tag)
            {
                return false;
            }
            // _tag must be non-null here; the public constructor leaves it unset, and switching on
            // null throws NullPointerException. Equal tags without a payload are equal outright.
            switch (_tag)
            {
                case INVALID_DEVICE_KEY:
                    return true;
                case INVALID_PASSWORDS_NS_ID:
                    return true;
                case ENROLL_CONTENTION:
                    // The reference check covers identical or both-null payloads; otherwise this
                    // side's payload must be non-null for equals to be called.
                    return (this.enrollContention == other.enrollContention) || (this.enrollContention.equals(other.enrollContention));
                case INVALID_KEYSET_NAME:
                    return true;
                case RESET_PIN_WRONG_STATE:
                    return true;
                case AT_DEVICE_LIMIT:
                    return true;
                case DEPRECATION:
                    return (this.deprecation == other.deprecation) || (this.deprecation.equals(other.deprecation));
                case NOT_VERIFIED:
                    return true;
                case PASSWORDS_SUNSET:
                    return true;
                case OTHER:
                    return true;
                default:
                    return false;
            }
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        // Both payload slots go into the hash; for payload-less variants both are null, so values
        // with the same tag hash alike, matching equals.
        return java.util.Arrays.hashCode(new Object[] {this._tag, this.enrollContention, this.deprecation});
    }

    @Override
    public String toString()
    {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends UnionSerializer<SetupError>
    {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(SetupError value, JsonGenerator g)
            throws IOException
        {
            // Each payload-less case writes only its tag string; the two payload cases open an
            // object, write .tag, then a field of the same name.
            switch (value.getTag())
            {
                case INVALID_DEVICE_KEY:
                    g.writeString("invalid_device_key");
                    break;
                case INVALID_PASSWORDS_NS_ID:
                    g.writeString("invalid_passwords_ns_id");
                    break;
                case ENROLL_CONTENTION:
                    // For example an enrollment contention becomes
                    // {".tag":"enroll_contention","enroll_contention":<EnrollmentErrorType JSON>}.
                    g.writeStartObject();
                    this.writeTag("enroll_contention", g);
                    g.writeFieldName("enroll_contention");
                    EnrollmentErrorType.Serializer.INSTANCE
                        .serialize(SetupError.getEnrollContention(value), g);
                    g.writeEndObject();
                    break;
                case INVALID_KEYSET_NAME:
                    g.writeString("invalid_keyset_name");
                    break;
                case RESET_PIN_WRONG_STATE:
                    g.writeString("reset_pin_wrong_state");
                    break;
                case AT_DEVICE_LIMIT:
                    g.writeString("at_device_limit");
                    break;
                case DEPRECATION:
                    // The payload is written by ExperimentStatus's own serializer inside this
                    // object.
                    g.writeStartObject();
                    this.writeTag("deprecation", g);
                    g.writeFieldName("deprecation");
                    ExperimentStatus.Serializer.INSTANCE
                        .serialize(SetupError.getDeprecation(value), g);
                    g.writeEndObject();
                    break;
                case NOT_VERIFIED:
                    g.writeString("not_verified");
                    break;
                case PASSWORDS_SUNSET:
                    g.writeString("passwords_sunset");
                    break;
                // Reached by OTHER, which is written as the bare string "other".
                default:
                    g.writeString("other");
            }
        }

        @Override
        public SetupError deserialize(JsonParser p)
        {
            try
            {
                String tag;
                boolean collapsed;

                SetupError value;

                // A bare string such as "at_device_limit" is the collapsed form; the parser steps
                // past it because no closing brace follows.
                if (p.currentToken() == JsonToken.VALUE_STRING)
                {
                    tag = StoneSerializer.getStringValue(p);
                    collapsed = true;
                    p.nextToken();
                }
                else
                {
                    // Otherwise an object is required, and readTag gives its .tag value, or null
                    // when there is none.
                    StoneSerializer.expectStartObject(p);
                    tag = CompositeSerializer.readTag(p);
                    collapsed = false;
                }
                if (tag == null)
                {
                    // A missing tag fails rather than falling through to OTHER_VALUE.
                    throw new JsonParseException(p, "Required field missing: .tag");
                }

                // Tags are matched by exact, case-sensitive string comparison, with one branch per
                // known variant.
                if ("invalid_device_key".equals(tag))
                {
                    value = SetupError.INVALID_DEVICE_KEY_VALUE;

                }
                else if ("invalid_passwords_ns_id".equals(tag))
                {
                    value = SetupError.INVALID_PASSWORDS_NS_ID_VALUE;

                }
                else if ("enroll_contention".equals(tag))
                {
                    // The payload must come next as a field named after the tag; the bare string
                    // "enroll_contention" has no such field and fails here.
                    StoneSerializer.expectField("enroll_contention", p);
                    value = SetupError.enrollContention(EnrollmentErrorType.Serializer.INSTANCE
                        .deserialize(p));

                }
                else if ("invalid_keyset_name".equals(tag))
                {
                    value = SetupError.INVALID_KEYSET_NAME_VALUE;

                }
                else if ("reset_pin_wrong_state".equals(tag))
                {
                    value = SetupError.RESET_PIN_WRONG_STATE_VALUE;

                }
                else if ("at_device_limit".equals(tag))
                {
                    value = SetupError.AT_DEVICE_LIMIT_VALUE;

                }
                else if ("deprecation".equals(tag))
                {
                    StoneSerializer.expectField("deprecation", p);
                    // The parsed ExperimentStatus passes through the deprecation factory, which
                    // rejects null.
                    value = SetupError.deprecation(ExperimentStatus.Serializer.INSTANCE
                        .deserialize(p));

                }
                else if ("not_verified".equals(tag))
                {
                    value = SetupError.NOT_VERIFIED_VALUE;

                }
                else if ("passwords_sunset".equals(tag))
                {
                    value = SetupError.PASSWORDS_SUNSET_VALUE;

                }
                else
                {
                    // Unknown tags, and "other" itself, yield OTHER_VALUE instead of an error, so
                    // input with variants not listed here still parses.
                    value = SetupError.OTHER_VALUE;
                }

                if (!collapsed)
                {
                    // In object form any remaining fields, including those of an unknown variant,
                    // are skipped before the closing brace is required.
                    StoneSerializer.skipFields(p);
                    StoneSerializer.expectEndObject(p);
                }

                return value;
            }
            catch (Throwable thrown)
            {
                // Checked exceptions from the parser are rethrown unchanged.
                throw rethrow(thrown);
            }
        }

        // Rethrows checked parser exceptions without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
        {
            // The cast to T is erased at run time, so the original Throwable propagates as is; the
            // RuntimeException return type only lets callers write throw rethrow(...).
            throw (T) thrown;
        }
    }

};
