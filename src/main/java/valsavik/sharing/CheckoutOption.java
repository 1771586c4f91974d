package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;
import valsavik.a8.JsonGenerator;
import valsavik.a8.JsonParser;
import valsavik.a8.JsonToken;
import valsavik.g6.UnionSerializer;
import valsavik.g6.a;
import valsavik.g6.c;

import java.io.IOException;

/**
 * Tagged union of checkout choices: PAINTED_DOOR and OTHER carry nothing, REAL_CHECKOUT carries a
 * MonthlyPriceOption.
 */
public final class CheckoutOption
{


    // union CheckoutOption (valsavik.sharing.CheckoutOption)
    public Tag _tag;

    public MonthlyPriceOption realCheckout;

    /**
     * Discriminating tag type for {@link CheckoutOption}.
     */
    public enum Tag
    {
        PAINTED_DOOR, // *
        REAL_CHECKOUT, // MonthlyPriceOption
        /**
         * Unknown wire tags map to OTHER when reading, so new server options do not break parsing.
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

    public final CheckoutOption withTag(Tag _tag)
    {
        CheckoutOption result = new CheckoutOption();
        result._tag = _tag;
        return result;
    }

    /**
     * Sets the tag as passed without checking it; use realCheckout to get a consistent instance.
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

    /**
     * Shared payload-free instances; deserialization returns these rather than allocating new
     * ones.
     */
    public static final CheckoutOption PAINTED_DOOR_INSTANCE = new CheckoutOption().withTag(Tag.PAINTED_DOOR);
    /**
     * Null is rejected so a REAL_CHECKOUT instance always has a payload that equals can
     * dereference.
     */
    public static CheckoutOption realCheckout(MonthlyPriceOption value)
    {
        if (value == null)
        {
            throw new IllegalArgumentException("Value is null");
        }
        return new CheckoutOption().withRealCheckout(Tag.REAL_CHECKOUT, value);
    }

    /**
     * Returns null when the tag is not REAL_CHECKOUT.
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
            switch (_tag)
            {
                case PAINTED_DOOR:
                    return true;
                case REAL_CHECKOUT:
                    // The nested price option is compared by its own equals, so tag and amount
                    // string must both match.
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
        return java.util.Arrays.hashCode(new Object[] {this._tag, this.realCheckout});
    }

    @Override
    public String toString()
    {
        return Serializer.INSTANCE.k(this, false);
    }

    public static class Serializer extends UnionSerializer<CheckoutOption>
    {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(CheckoutOption value, JsonGenerator g)
            throws IOException
        {
            // REAL_CHECKOUT nests the price option's own union encoding under a "real_checkout"
            // field; tags without payload are written as plain strings.
            switch (value.getTag())
            {
                case PAINTED_DOOR:
                    g.x1("painted_door");
                    break;
                case REAL_CHECKOUT:
                    g.t1();
                    this.s("real_checkout", g);
                    g.H("real_checkout");
                    MonthlyPriceOption.Serializer.INSTANCE
                        .serialize(CheckoutOption.getRealCheckout(value), g);
                    g.E();
                    break;
                // OTHER is written as "other", losing whatever unknown tag was originally read.
                default:
                    g.x1("other");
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

                // A plain string means a payload-free tag; an object carries ".tag" and possibly a
                // payload field.
                if (p.s() == JsonToken.VALUE_STRING)
                {
                    tag = c.i(p);
                    collapsed = true;
                    // The collapsed form is a single token, so it is consumed here and no closing
                    // brace is expected.
                    p.o0();
                }
                else
                {
                    c.h(p);
                    tag = a.r(p);
                    collapsed = false;
                }
                if (tag == null)
                {
                    throw new JsonParseException(p, "Required field missing: .tag");
                }

                // Payload-free tags return the shared instances, so identity comparison with them
                // also works for parsed values.
                if ("painted_door".equals(tag))
                {
                    value = CheckoutOption.PAINTED_DOOR_INSTANCE;

                }
                else if ("real_checkout".equals(tag))
                {
                    c.f("real_checkout", p);
                    value = CheckoutOption.realCheckout(MonthlyPriceOption.Serializer.INSTANCE
                        .deserialize(p));

                }
                else
                {
                    value = CheckoutOption.OTHER_INSTANCE;
                }

                // For object form, any extra fields are skipped and the end of the object
                // consumed.
                if (!collapsed)
                {
                    c.o(p);
                    c.e(p);
                }

                return value;
            }
            catch (Throwable thrown)
            {
                // Rethrows the original exception, including checked parser exceptions, without
                // wrapping.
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
