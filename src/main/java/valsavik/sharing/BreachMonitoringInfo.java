/*
 * Holds one optional ToggleState and maps it to and from a JSON object whose only known field is
 * breach_monitoring_option. Equality and hashing use only that field. Both toString and
 * toJsonString render through the nested serializer and differ only in the flag they pass. The
 * deserializer rejects any input that carries a .tag and skips fields it does not know.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.StructSerializer;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneDeserializerLogger;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;

import java.io.IOException;

public class BreachMonitoringInfo
{
    
    /**
     * May be null: the no-argument constructor leaves it null, serialization then omits the field,
     * and deserialization yields null when the field is absent.
     */
    public final ToggleState breachMonitoringOption;
    public BreachMonitoringInfo(ToggleState breachMonitoringOption)
    {
        this.breachMonitoringOption = breachMonitoringOption;
    }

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
            // The getClass comparison means a subclass instance is never equal to a plain
            // BreachMonitoringInfo, even when the field matches.
            BreachMonitoringInfo other = (BreachMonitoringInfo) obj;
            // Two null fields count as equal through the reference check; otherwise a non-null
            // field decides through equals.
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
        // Hashes a one-element array so the result agrees with equals; a null field gives 31 * 1 +
        // 0 = 31.
        return java.util.Arrays.hashCode(new Object[] {this.breachMonitoringOption});
    }

    @Override
    public String toString()
    {
        return Serializer.INSTANCE.serialize(this, false);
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

                // With collapsed set, no braces or .tag are read here or at the end, so the parser
                // must already sit on the first field name.
                if (!collapsed)
                {
                    StoneSerializer.expectStartObject(p);
                    tag = CompositeSerializer.readTag(p);
                }
                else
                {
                    tag = null;
                }
                if (tag == null)
                {
                    // Unkown tag means that this is a base type
                    while (p.currentToken() == JsonToken.FIELD_NAME)
                    {
                        // Each pass reads one field name and moves the parser onto its value, so
                        // the value reader or skipValue starts on the value token.
                        field = p.currentName();
                        p.nextToken();

                        if ("breach_monitoring_option".equals(field))
                        {
                            // Wrapped as nullable so an explicit JSON null is accepted and stored
                            // as null.
                            breachMonitoringOption = StoneSerializers.nullable(ToggleState.Serializer.INSTANCE)
                                .deserialize(p);
                            continue;
                        }

                        // Unknown fields are skipped instead of failing, so extra fields in the
                        // input are tolerated.
                        StoneSerializer.skipValue(p);
                    }
                    result = new BreachMonitoringInfo(breachMonitoringOption);
                }
                else
                {
                    // Any .tag at all is an error because this type has no subtypes.
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }

                if (!collapsed)
                {
                    StoneSerializer.expectEndObject(p);
                }

                // Every successful parse serializes the result again through toJsonString to hand
                // it to the logger.
                StoneDeserializerLogger.log(result, result.toJsonString());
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
                g.writeStartObject();
            }
                // A null field is left out instead of being written as JSON null, so an empty
                // value serializes as {} in the non-collapsed form.
                if (value.breachMonitoringOption != null)
                {
                    g.writeFieldName("breach_monitoring_option");
                    StoneSerializers.nullable(ToggleState.Serializer.INSTANCE)
                        .serialize(value.breachMonitoringOption, g);
                }
            if (!collapsed)
            {
                g.writeEndObject();
            }
        }

        // Rethrows checked parser exceptions without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
        {
            throw (T) thrown;
        }

    }

    public String toJsonString()
    {
        return Serializer.INSTANCE.serialize(this, true);
    }
};
