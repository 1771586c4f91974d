package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;
import valsavik.a8.JsonGenerator;
import valsavik.a8.JsonParser;
import valsavik.a8.JsonToken;
import valsavik.g6.StructSerializer;
import valsavik.g6.a;
import valsavik.g6.b;
import valsavik.g6.c;
import valsavik.g6.d;

import java.io.IOException;

/**
 * Struct with one optional field; a null option means it was absent from the JSON.
 */
public class BreachMonitoringInfo
{
    
    public final ToggleState breachMonitoringOption;
    public BreachMonitoringInfo(ToggleState breachMonitoringOption)
    {
        this.breachMonitoringOption = breachMonitoringOption;
    }

    /**
     * Leaves the option null, which serializes as an object with no field.
     */
    public BreachMonitoringInfo()
    {
        this(null);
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
        else if (obj.getClass().equals(this.getClass()))
        {
            BreachMonitoringInfo other = (BreachMonitoringInfo) obj;
            // Null-safe: two nulls are equal through the identity check, and a null on one side
            // only is not.
            return (this.breachMonitoringOption == other.breachMonitoringOption) || (this.breachMonitoringOption != null && this.breachMonitoringOption.equals(other.breachMonitoringOption));
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        return java.util.Arrays.hashCode(new Object[] {this.breachMonitoringOption});
    }

    @Override
    public String toString()
    {
        return Serializer.INSTANCE.k(this, false);
    }

    public static class Serializer extends StructSerializer<BreachMonitoringInfo>
    {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public BreachMonitoringInfo deserialize(JsonParser p, boolean collapsed)
        {
            try
            {
                String tag;

                BreachMonitoringInfo result;
                ToggleState breachMonitoringOption = null;
                String field;

                // A collapsed struct has its fields inlined into the enclosing object, so there is
                // no opening brace or ".tag" to read.
                if (!collapsed)
                {
                    c.h(p);
                    tag = a.r(p);
                }
                else
                {
                    tag = null;
                }
                // A ".tag" here would name a subtype, and none exist, so any tag is an error.
                if (tag == null)
                {
                    // Unkown tag means that this is a base type
                    while (p.s() == JsonToken.FIELD_NAME)
                    {
                        field = p.r();
                        p.o0();

                        // The option is read through a nullable wrapper, so a JSON null yields a
                        // null field.
                        if ("breach_monitoring_option".equals(field))
                        {
                            breachMonitoringOption = d.h(ToggleState.ToggleStateSerializer.INSTANCE)
                                .deserialize(p);
                            continue;
                        }

                        // Unknown fields are skipped rather than rejected, so extra server fields
                        // do not fail parsing.
                        c.p(p);
                    }
                    result = new BreachMonitoringInfo(breachMonitoringOption);
                }
                else
                {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }

                if (!collapsed)
                {
                    c.e(p);
                }

                // Passes the parsed value and its collapsed JSON text to a hook before returning.
                b.a(result, result.toJsonString());
                return result;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        @Override
        public void serialize(BreachMonitoringInfo value, JsonGenerator g, boolean collapsed)
            throws IOException
        {
            if (!collapsed)
            {
                g.t1();
            }
                // Absent options are omitted entirely rather than written as null.
                if (value.breachMonitoringOption != null)
                {
                    g.H("breach_monitoring_option");
                    d.h(ToggleState.ToggleStateSerializer.INSTANCE)
                        .serialize(value.breachMonitoringOption, g);
                }
            if (!collapsed)
            {
                g.E();
            }
        }

        // Rethrows checked parser exceptions without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
        {
            throw (T) thrown;
        }

    }

    /**
     * Produces the collapsed form: fields only, without the enclosing braces.
     */
    public String toJsonString()
    {
        return Serializer.INSTANCE.k(this, true);
    }
};
