package valsavik.metrics;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import valsavik.serialization.Checks;
import valsavik.serialization.ParserUtil;
import valsavik.serialization.PrimitiveSerializers;
import valsavik.serialization.StructSerializer;
import valsavik.serialization.TagReader;

import java.io.IOException;
import java.util.Arrays;

/**
 * Struct wrapping one required text value, written to JSON under the key "msg".
 */
public class ErrorMessage
{
    public final String message;

    public ErrorMessage(String message)
    {
        // Null is rejected so equals and hashCode can dereference message without a check.
        if (message == null) {
            throw new IllegalArgumentException("Required value for 'msg' is null");
        }
        this.message = message;
    }

    public String getMessage()
    {
        return message;
    }

    /**
     * Serialize to JSON.
     */
    public String toJson()
    {
        return ErrorMessage.Serializer.INSTANCE.toJsonString(this, true);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this) {
            return true;
        }
        else if (o == null) {
            return false;
        }
        else if (!o.getClass().equals(getClass())) {
            return false;
        }

        ErrorMessage other = (ErrorMessage) o;
        // The identity test short-circuits before equals; message is never null here.
        return ((this.message == other.message) || (this.message.equals(other.message)));
    }

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(new Object[]{message});
    }

    @Override
    public String toString()
    {
        return ErrorMessage.Serializer.INSTANCE.toJsonString(this, false);
    }

    /**
     * No-arg form builds an empty message rather than null, keeping the constructor's rule.
     */
    public ErrorMessage()
    {
        this("");
    }

    public static class Serializer extends StructSerializer<ErrorMessage>
    {
        public static final ErrorMessage.Serializer INSTANCE = new ErrorMessage.Serializer();

        @Override
        public ErrorMessage deserialize(JsonParser p, boolean collapsed)
                throws IOException, JsonParseException
        {
            // A tag is read only when the object is not collapsed; any tag at all is rejected,
            // since this struct has no subtypes.
            String tag = null;
            if (!collapsed) {
                ParserUtil.expectStartObject(p);
                tag = TagReader.readTag(p);
            }
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: " + '"' + tag + '"');
            }

            // Defaults to "" when "msg" is absent, so a missing key yields an empty message, not a
            // failure.
            String message = "";
            while (p.s() == JsonToken.FIELD_NAME) {
                String field = p.r();
                p.o0();
                if ("msg".equals(field)) {
                    message = PrimitiveSerializers.strings().read(p);
                }
                else {
                    // Unknown fields are skipped, so payloads with extra keys still parse.
                    ParserUtil.skipValue(p);
                }
            }

            // Built before the closing brace is checked, so a null read from "msg" fails here
            // first.
            ErrorMessage value = new ErrorMessage(message);
            if (!collapsed) {
                ParserUtil.expectEndObject(p);
            }
            // The parsed value is checked against its own compact JSON before it is returned.
            Checks.verify(value, value.toJson());
            return value;
        }

        @Override
        public void serialize(ErrorMessage value, JsonGenerator g, boolean collapsed)
                throws IOException
        {
            // In collapsed mode the caller owns the enclosing object, so no braces are written
            // here.
            if (!collapsed) {
                g.t1();
            }
            g.H("msg");
            PrimitiveSerializers.strings().write(value.message, g);
            if (!collapsed) {
                g.E();
            }
        }
    }
}
