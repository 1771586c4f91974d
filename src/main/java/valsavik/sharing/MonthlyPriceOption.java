/*
 * Tagged union of two price variants that each carry one String, plus OTHER as a catch-all. Static
 * factories reject null and set the matching tag, and the static getters return a field without
 * checking the tag. The nested serializer writes each string variant as an object whose .tag and
 * field name match, writes OTHER as the bare string "other", and maps unrecognised tags back to
 * OTHER_VALUE. CheckoutOption nests this union under its real_checkout field.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.UnionSerializer;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;

import java.io.IOException;

/**
 * Monthly price options.
 */
public final class MonthlyPriceOption
{


    // union MonthlyPriceOption (valsavik.sharing.MonthlyPriceOption)
    public Tag _tag;

    /**
     * At most one of these two strings is set, matching _tag; the other stays null, and both are
     * null for OTHER.
     */
    public String monthlyPortionOfAnnualPriceExcludingTax;
    public String monthlyPriceIncludingTax;

    /**
     * Discriminating tag type for {@link MonthlyPriceOption}.
     */
    public enum Tag
    {
        MONTHLY_PRICE_INCLUDING_TAX, // String
        MONTHLY_PORTION_OF_ANNUAL_PRICE_EXCLUDING_TAX, // String
        /**
         * Catch-all for unknown tags on input; it is always written back as "other".
         */
        OTHER; // *catch_all

        public static Tag[] allValues()
        {
            return new Tag[]{
                MONTHLY_PRICE_INCLUDING_TAX,
                MONTHLY_PORTION_OF_ANNUAL_PRICE_EXCLUDING_TAX,
                OTHER,
            };
        }
    }




    public MonthlyPriceOption()
    {}

    /**
     * Returns a new instance with only the tag set; the receiver is not changed.
     */
    public final MonthlyPriceOption withTag(Tag _tag)
    {
        MonthlyPriceOption result = new MonthlyPriceOption();
        result._tag = _tag;
        return result;
    }

    /**
     * Does not check that the tag fits the field; the static factory below supplies the matching
     * tag.
     */
    public final MonthlyPriceOption withMonthlyPortionOfAnnualPriceExcludingTax(Tag _tag, String monthlyPortionOfAnnualPriceExcludingTax)
    {
        MonthlyPriceOption result = new MonthlyPriceOption();
        result._tag = _tag;
        result.monthlyPortionOfAnnualPriceExcludingTax = monthlyPortionOfAnnualPriceExcludingTax;
        return result;
    }
    public final MonthlyPriceOption withMonthlyPriceIncludingTax(Tag _tag, String monthlyPriceIncludingTax)
    {
        MonthlyPriceOption result = new MonthlyPriceOption();
        result._tag = _tag;
        result.monthlyPriceIncludingTax = monthlyPriceIncludingTax;
        return result;
    }

    public Tag getTag()
    {
        return this._tag;
    }

    /**
     * Null is rejected so a value built here always carries its string, which equals relies on for
     * this tag.
     */
    public static MonthlyPriceOption monthlyPortionOfAnnualPriceExcludingTax(String value)
    {
        if (value == null)
        {
            throw new IllegalArgumentException("Value is null");
        }
        return new MonthlyPriceOption().withMonthlyPortionOfAnnualPriceExcludingTax(Tag.MONTHLY_PORTION_OF_ANNUAL_PRICE_EXCLUDING_TAX, value);
    }

    /**
     * Reads the field without checking the tag; for any other variant the result is null.
     */
    public static String getMonthlyPortionOfAnnualPriceExcludingTax(MonthlyPriceOption obj)
    {
        return obj.monthlyPortionOfAnnualPriceExcludingTax;
    }
    public static MonthlyPriceOption monthlyPriceIncludingTax(String value)
    {
        if (value == null)
        {
            throw new IllegalArgumentException("Value is null");
        }
        return new MonthlyPriceOption().withMonthlyPriceIncludingTax(Tag.MONTHLY_PRICE_INCLUDING_TAX, value);
    }
    public static String getMonthlyPriceIncludingTax(MonthlyPriceOption obj)
    {
        return obj.monthlyPriceIncludingTax;
    }
    /**
     * Single shared instance that the deserializer returns for every unrecognised tag.
     */
    public static final MonthlyPriceOption OTHER_VALUE = new MonthlyPriceOption().withTag(Tag.OTHER);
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
        else if (obj instanceof MonthlyPriceOption)
        {
            MonthlyPriceOption other = (MonthlyPriceOption) obj;
            if (this._tag != other._tag)
            {
                return false;
            }
            // _tag must be set; a value made with the bare constructor has a null tag, and this
            // switch would then throw NullPointerException.
            switch (_tag)
            {
                case MONTHLY_PORTION_OF_ANNUAL_PRICE_EXCLUDING_TAX:
                    // Same reference, including both null, short-circuits; otherwise this side's
                    // string must be non-null, which the factories ensure.
                    return (this.monthlyPortionOfAnnualPriceExcludingTax == other.monthlyPortionOfAnnualPriceExcludingTax) || (this.monthlyPortionOfAnnualPriceExcludingTax.equals(other.monthlyPortionOfAnnualPriceExcludingTax));
                case MONTHLY_PRICE_INCLUDING_TAX:
                    return (this.monthlyPriceIncludingTax == other.monthlyPriceIncludingTax) || (this.monthlyPriceIncludingTax.equals(other.monthlyPriceIncludingTax));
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
        // The unused string slot is null, so OTHER_VALUE hashes the array {OTHER, null, null}.
        return java.util.Arrays.hashCode(new Object[] {this._tag, this.monthlyPriceIncludingTax, this.monthlyPortionOfAnnualPriceExcludingTax});
    }

    public static class Serializer extends UnionSerializer<MonthlyPriceOption>
    {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(MonthlyPriceOption value, JsonGenerator g)
            throws IOException
        {
            switch (value.getTag())
            {
                case MONTHLY_PORTION_OF_ANNUAL_PRICE_EXCLUDING_TAX:
                    // Object form, e.g.
                    // {".tag":"monthly_portion_of_annual_price_excluding_tax","monthly_portion_of_annual_price_excluding_tax":"8.33"};
                    // the field name repeats the tag.
                    g.writeStartObject();
                    this.writeTag("monthly_portion_of_annual_price_excluding_tax", g);
                    g.writeFieldName("monthly_portion_of_annual_price_excluding_tax");
                    StoneSerializers.string()
                        .serialize(MonthlyPriceOption.getMonthlyPortionOfAnnualPriceExcludingTax(value), g);
                    g.writeEndObject();
                    break;
                case MONTHLY_PRICE_INCLUDING_TAX:
                    g.writeStartObject();
                    this.writeTag("monthly_price_including_tax", g);
                    g.writeFieldName("monthly_price_including_tax");
                    StoneSerializers.string()
                        .serialize(MonthlyPriceOption.getMonthlyPriceIncludingTax(value), g);
                    g.writeEndObject();
                    break;
                // Among set tags only OTHER reaches here, and it is written collapsed as a bare
                // string with no payload.
                default:
                    g.writeString("other");
            }
        }

        @Override
        public MonthlyPriceOption deserialize(JsonParser p)
        {
            try
            {
                String tag;
                boolean collapsed;

                MonthlyPriceOption value;

                // A bare string is the collapsed form; it has no payload, so for the two string
                // variants the expectField below fails.
                if (p.currentToken() == JsonToken.VALUE_STRING)
                {
                    tag = StoneSerializer.getStringValue(p);
                    collapsed = true;
                    p.nextToken();
                }
                else
                {
                    StoneSerializer.expectStartObject(p);
                    tag = CompositeSerializer.readTag(p);
                    collapsed = false;
                }
                // Without a tag no variant can be chosen, so this is an error rather than OTHER.
                if (tag == null)
                {
                    throw new JsonParseException(p, "Required field missing: .tag");
                }

                // Trace for
                // {".tag":"monthly_price_including_tax","monthly_price_including_tax":"9.99","note":1}:
                // this test fails, the next matches, expectField consumes the field name, the
                // string is read, and skipFields drops note.
                if ("monthly_portion_of_annual_price_excluding_tax".equals(tag))
                {
                    StoneSerializer.expectField("monthly_portion_of_annual_price_excluding_tax", p);
                    value = MonthlyPriceOption.monthlyPortionOfAnnualPriceExcludingTax(StoneSerializers.string()
                        .deserialize(p));

                }
                else if ("monthly_price_including_tax".equals(tag))
                {
                    StoneSerializer.expectField("monthly_price_including_tax", p);
                    value = MonthlyPriceOption.monthlyPriceIncludingTax(StoneSerializers.string()
                        .deserialize(p));

                }
                else
                {
                    // Any other tag, including "other" itself, maps to OTHER_VALUE and raises no
                    // error.
                    value = MonthlyPriceOption.OTHER_VALUE;
                }

                if (!collapsed)
                {
                    // Remaining fields, such as those of an unknown variant, are skipped before
                    // the closing brace is required.
                    StoneSerializer.skipFields(p);
                    StoneSerializer.expectEndObject(p);
                }

                return value;
            }
            catch (Throwable thrown)
            {
                // Checked parser exceptions leave through rethrow unchanged, so callers see the
                // original exception type.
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

    @Override
    public String toString()
    {
        // Renders through the nested serializer instead of listing the fields.
        return Serializer.INSTANCE.serialize(this, false);
    }

};
