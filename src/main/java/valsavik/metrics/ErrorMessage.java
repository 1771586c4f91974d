/*
 * Models an error record with one required, non-null text and converts it to and from a JSON
 * object whose only recognised key is "msg". The checking constructor guarantees the field is set,
 * so equals, hashCode and the serializer read it without null guards. All JSON work happens in the
 * nested Serializer. toJson and toString call its shared INSTANCE and differ only in the boolean
 * flag they pass, and deserialize rebuilds objects through the same checking constructor.
 */
package valsavik.metrics;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.dropbox.core.stone.StoneDeserializerLogger;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.stone.StructSerializer;
import com.dropbox.core.stone.CompositeSerializer;

import java.io.IOException;
import java.util.Arrays;

public class ErrorMessage
{
    /**
     * Never null, because the no-arg constructor and deserialize both go through the checking
     * constructor.
     */
    public final String message;

    public ErrorMessage(String message)
    {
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
        return ErrorMessage.Serializer.INSTANCE.serialize(this, true);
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
            // Comparing exact classes means an instance of a subclass is never equal to a plain
            // ErrorMessage, even with the same text.
            return false;
        }

        ErrorMessage other = (ErrorMessage) o;
        // message cannot be null here, so the equals call cannot throw; the identity test only
        // short-cuts the common case.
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
        return ErrorMessage.Serializer.INSTANCE.serialize(this, false);
    }

    public ErrorMessage()
    {
        // Delegating with an empty text keeps the non-null rule for default-built objects.
        this("");
    }

    public static class Serializer extends StructSerializer<ErrorMessage>
    {
        public static final ErrorMessage.Serializer INSTANCE = new ErrorMessage.Serializer();

        @Override
        public ErrorMessage deserialize(JsonParser p, boolean collapsed)
                throws IOException, JsonParseException
        {
            String tag = null;
            // With collapsed false the parser must sit on an opening brace, and readTag consumes
            // an optional type tag; any tag is rejected because this struct has no subtypes.
            if (!collapsed) {
                StoneSerializer.expectStartObject(p);
                tag = CompositeSerializer.readTag(p);
            }
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: " + '"' + tag + '"');
            }

            // Keys may come in any order. A missing "msg" leaves the empty default, unknown keys
            // are skipped, and a repeated key keeps its last value: {"code":5,"msg":"x"} yields
            // message "x".
            String message = "";
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                String field = p.currentName();
                p.nextToken();
                if ("msg".equals(field)) {
                    message = StoneSerializers.string().deserialize(p);
                }
                else {
                    StoneSerializer.skipValue(p);
                }
            }

            ErrorMessage value = new ErrorMessage(message);
            if (!collapsed) {
                StoneSerializer.expectEndObject(p);
            }
            // Logging re-serializes the decoded value, so each deserialize also runs a full
            // serialize.
            StoneDeserializerLogger.log(value, value.toJson());
            return value;
        }

        @Override
        public void serialize(ErrorMessage value, JsonGenerator g, boolean collapsed)
                throws IOException
        {
            if (!collapsed) {
                g.writeStartObject();
            }
            // Written unconditionally because message is never null; this key must match the one
            // deserialize reads.
            g.writeFieldName("msg");
            StoneSerializers.string().serialize(value.message, g);
            if (!collapsed) {
                g.writeEndObject();
            }
        }
    }
}
