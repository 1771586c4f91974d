/*
 * Tagged union with three variants: PAINTED_DOOR and OTHER carry nothing, and REAL_CHECKOUT
 * carries a MonthlyPriceOption. Values come from static factories or shared constants. The nested
 * Serializer writes the payload-less variants as bare strings and REAL_CHECKOUT as an object with
 * a .tag plus a real_checkout field. Deserialization accepts either form and maps any unrecognised
 * tag to OTHER_INSTANCE.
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

public final class CheckoutOption
{


    // union CheckoutOption (valsavik.sharing.CheckoutOption)
    public Tag _tag;

    /**
     * Set only for REAL_CHECKOUT, where the factory makes it non-null; every other variant leaves
     * it null.
     */
    public MonthlyPriceOption realCheckout;

    /**
     * Discriminating tag type for {@link CheckoutOption}.
     */
    public enum Tag
    {
        PAINTED_DOOR, // *
        REAL_CHECKOUT, // MonthlyPriceOption
        /**
         * Catch-all: any tag the deserializer does not recognise, as well as "other" itself,
         * becomes OTHER_INSTANCE, so the incoming tag name is not kept.
         */
        OTHER; // *catch_all

        public static Tag[] allValues()
        {
            return new Tag[]{
                PAINTED_DOOR,
                REAL_CHECKOUT,
                OTHER,
            };
        }
    }




    public CheckoutOption()
    {}

    /**
     * Ignores the receiver's state and returns a fresh instance carrying only the tag.
     */
    public final CheckoutOption withTag(Tag _tag)
    {
        CheckoutOption result = new CheckoutOption();
        result._tag = _tag;
        return result;
    }

    /**
     * Does not check that the tag matches the payload; realCheckout is the entry point that pairs
     * REAL_CHECKOUT with a value.
     */
    public final CheckoutOption withRealCheckout(Tag _tag, MonthlyPriceOption realCheckout)
    {
        CheckoutOption result = new CheckoutOption();
        result._tag = _tag;
        result.realCheckout = realCheckout;
        return result;
    }

    public Tag getTag()
    {
        return this._tag;
    }

    public static final CheckoutOption PAINTED_DOOR_INSTANCE = new CheckoutOption().withTag(Tag.PAINTED_DOOR);
    public static CheckoutOption realCheckout(MonthlyPriceOption value)
    {
        // Rejecting null keeps REAL_CHECKOUT values with a payload, which the equals case for that
        // tag depends on.
        if (value == null)
        {
            throw new IllegalArgumentException("Value is null");
        }
        return new CheckoutOption().withRealCheckout(Tag.REAL_CHECKOUT, value);
    }

    /**
     * Returns the field whatever the tag is, so it gives null for PAINTED_DOOR and OTHER.
     */
    public static MonthlyPriceOption getRealCheckout(CheckoutOption obj)
    {
        return obj.realCheckout;
    }

    public static final CheckoutOption OTHER_INSTANCE = new CheckoutOption().withTag(Tag.OTHER);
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
        else if (obj instanceof CheckoutOption)
        {
            CheckoutOption other = (CheckoutOption) obj;
            if (this._tag != other._tag)
            {
                return false;
            }
            // _tag must be set: the public constructor leaves it null, and switching on a null
            // enum throws NullPointerException.
            switch (_tag)
            {
                case PAINTED_DOOR:
                    return true;
                case REAL_CHECKOUT:
                    return (this.realCheckout == other.realCheckout) || (this.realCheckout.equals(other.realCheckout));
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
        // Includes the payload so two REAL_CHECKOUT values with different prices usually hash
        // differently; for the other tags the payload slot is null.
        return java.util.Arrays.hashCode(new Object[] {this._tag, this.realCheckout});
    }

    @Override
    public String toString()
    {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends UnionSerializer<CheckoutOption>
    {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(CheckoutOption value, JsonGenerator g)
            throws IOException
        {
            switch (value.getTag())
            {
                case PAINTED_DOOR:
                    // Payload-less variants are written in collapsed form as a bare string, and
                    // OTHER falls to the default below as "other".
                    g.writeString("painted_door");
                    break;
                case REAL_CHECKOUT:
                    // REAL_CHECKOUT is written as an object such as
                    // {".tag":"real_checkout","real_checkout":<nested price union>}.
                    g.writeStartObject();
                    this.writeTag("real_checkout", g);
                    g.writeFieldName("real_checkout");
                    MonthlyPriceOption.Serializer.INSTANCE
                        .serialize(CheckoutOption.getRealCheckout(value), g);
                    g.writeEndObject();
                    break;
                default:
                    g.writeString("other");
            }
        }

        @Override
        public CheckoutOption deserialize(JsonParser p)
        {
            try
            {
                String tag;
                boolean collapsed;

                CheckoutOption value;

                // A bare string is the collapsed form of a payload-less variant; the parser is
                // advanced past it here because no closing brace follows.
                if (p.currentToken() == JsonToken.VALUE_STRING)
                {
                    tag = StoneSerializer.getStringValue(p);
                    collapsed = true;
                    p.nextToken();
                }
                else
                {
                    // Otherwise the value must be an object; readTag returns its .tag value, and a
                    // null result is rejected just below.
                    StoneSerializer.expectStartObject(p);
                    tag = CompositeSerializer.readTag(p);
                    collapsed = false;
                }
                if (tag == null)
                {
                    throw new JsonParseException(p, "Required field missing: .tag");
                }

                if ("painted_door".equals(tag))
                {
                    value = CheckoutOption.PAINTED_DOOR_INSTANCE;

                }
                else if ("real_checkout".equals(tag))
                {
                    // The payload must follow as a field named real_checkout; the bare string
                    // "real_checkout" has no such field and fails here.
                    StoneSerializer.expectField("real_checkout", p);
                    value = CheckoutOption.realCheckout(MonthlyPriceOption.Serializer.INSTANCE
                        .deserialize(p));

                }
                else
                {
                    // Unknown tags do not fail: an object such as {".tag":"future","x":1} becomes
                    // OTHER_INSTANCE and its extra field is skipped below.
                    value = CheckoutOption.OTHER_INSTANCE;
                }

                if (!collapsed)
                {
                    // Drops any fields after the ones read, so the closing brace can then be
                    // checked.
                    StoneSerializer.skipFields(p);
                    StoneSerializer.expectEndObject(p);
                }

                return value;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        // Rethrows checked parser exceptions without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
        {
            throw (T) thrown;
        }
    }

};
