/*
 * Models one timed event (an id, a name, a start time and a duration held as doubles, a detail
 * text and an optional string-to-string tag map) and maps it to and from a JSON object. The
 * constructor rejects null text fields and null tag values but accepts a null tags map. It checks
 * neither number, so negative or NaN values are stored as given. The nested Serializer uses keys
 * such as "start_time_ms" and "duration_ms", reads them in any order with defaults for absent
 * ones, and rebuilds through the same checking constructor.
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
import java.util.Iterator;
import java.util.Map;

public class TimedEvent
{
    public final String id;
    public final String name;
    public final double startTimeMs;
    public final double durationMs;
    public final String detail;
    /**
     * May be null. Otherwise it is the caller's own map reference, so changes made to it after
     * construction alter equals, hashCode and the JSON output.
     */
    public final Map<String, String> tags;

    public TimedEvent(String id, String name, double startTimeMs, double durationMs, String detail, Map<String, String> tags)
    {
        if (id == null) {
            throw new IllegalArgumentException("Required value for 'id' is null");
        }
        this.id = id;

        if (name == null) {
            throw new IllegalArgumentException("Required value for 'name' is null");
        }
        this.name = name;

        this.startTimeMs = startTimeMs;
        this.durationMs = durationMs;

        if (detail == null) {
            throw new IllegalArgumentException("Required value for 'detail' is null");
        }
        this.detail = detail;

        // Only the map's values are scanned. Any null value, for example in {"host": null}, aborts
        // construction with IllegalArgumentException.
        if (tags != null) {
            Iterator<String> iterator = tags.values().iterator();
            while (iterator.hasNext()) {
                String tagValue = iterator.next();
                if (tagValue == null) {
                    throw new IllegalArgumentException("An item in map 'tags' is null");
                }
            }
        }
        this.tags = tags;
    }

    /**
     * Serialize to JSON.
     */
    public String toJson()
    {
        return TimedEvent.Serializer.INSTANCE.serialize(this, true);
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

        TimedEvent other = (TimedEvent) o;
        // Text fields are never null, so only tags is guarded. Both times use primitive ==, so an
        // event whose start time is NaN equals only itself by identity.
        return (((this.id == other.id) || (this.id.equals(other.id)))
                && ((this.name == other.name) || (this.name.equals(other.name)))
                && (this.startTimeMs == other.startTimeMs)
                && (this.durationMs == other.durationMs)
                && ((this.detail == other.detail) || (this.detail.equals(other.detail)))
                && ((this.tags == other.tags) || (this.tags != null && this.tags.equals(other.tags))));
    }

    @Override
    public int hashCode()
    {
        // Both doubles are boxed into the array, and a null tags entry is accepted; the fields
        // match those compared in equals.
        return Arrays.hashCode(new Object[]{id, name, startTimeMs, durationMs, detail, tags});
    }

    @Override
    public String toString()
    {
        return TimedEvent.Serializer.INSTANCE.serialize(this, false);
    }

    public TimedEvent()
    {
        // These are the defaults deserialize applies to absent keys, so decoding {} yields an
        // object equal to this one.
        this("", "", 0.0, 0.0, "", null);
    }

    public static class Serializer extends StructSerializer<TimedEvent>
    {
        public static final TimedEvent.Serializer INSTANCE = new TimedEvent.Serializer();

        @Override
        public TimedEvent deserialize(JsonParser p, boolean collapsed)
                throws IOException, JsonParseException
        {
            String tag = null;
            // A non-collapsed read needs an opening brace and reads an optional type tag, which is
            // rejected since this struct has no subtypes.
            if (!collapsed) {
                StoneSerializer.expectStartObject(p);
                tag = CompositeSerializer.readTag(p);
            }
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: " + '"' + tag + '"');
            }

            // Defaults for absent keys. Unknown keys are skipped and a repeated key keeps its last
            // value. For example, {"name":"load","duration_ms":12.5} gives name "load", duration
            // 12.5, start time 0.0, empty id and detail, and null tags.
            String id = "";
            String name = "";
            // Both numbers are boxed to receive float64's Double results and unboxed in the
            // constructor call.
            Double startTimeMs = 0.0;
            Double durationMs = 0.0;
            String detail = "";
            Map<String, String> tags = null;
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                String field = p.currentName();
                p.nextToken();
                if ("id".equals(field)) {
                    id = StoneSerializers.string().deserialize(p);
                }
                else if ("name".equals(field)) {
                    name = StoneSerializers.string().deserialize(p);
                }
                else if ("start_time_ms".equals(field)) {
                    startTimeMs = StoneSerializers.float64().deserialize(p);
                }
                else if ("duration_ms".equals(field)) {
                    durationMs = StoneSerializers.float64().deserialize(p);
                }
                else if ("detail".equals(field)) {
                    detail = StoneSerializers.string().deserialize(p);
                }
                else if ("tags".equals(field)) {
                    // Through nullable, an explicit JSON null for "tags" decodes to null, the same
                    // as leaving the key out.
                    tags = StoneSerializers.nullable(StoneSerializers.map(StoneSerializers.string())).deserialize(p);
                }
                else {
                    StoneSerializer.skipValue(p);
                }
            }

            // The object is built before the closing brace is checked, so a null tag value
            // surfaces as IllegalArgumentException from the constructor, not as a parse error.
            TimedEvent value = new TimedEvent(id, name, startTimeMs, durationMs, detail, tags);
            if (!collapsed) {
                StoneSerializer.expectEndObject(p);
            }
            // Logging serializes the decoded value again, adding a full serialize to each call.
            StoneDeserializerLogger.log(value, value.toJson());
            return value;
        }

        @Override
        public void serialize(TimedEvent value, JsonGenerator g, boolean collapsed)
                throws IOException
        {
            if (!collapsed) {
                g.writeStartObject();
            }
            g.writeFieldName("id");
            StoneSerializers.string().serialize(value.id, g);

            g.writeFieldName("name");
            StoneSerializers.string().serialize(value.name, g);

            g.writeFieldName("start_time_ms");
            StoneSerializers.float64().serialize(value.startTimeMs, g);
            g.writeFieldName("duration_ms");
            StoneSerializers.float64().serialize(value.durationMs, g);

            g.writeFieldName("detail");
            StoneSerializers.string().serialize(value.detail, g);
            // Omitting "tags" when null pairs with the null default in deserialize. An empty map
            // is written as {} and decodes back as empty, keeping null and empty distinct.
            if (value.tags != null) {
                g.writeFieldName("tags");
                StoneSerializers.nullable(StoneSerializers.map(StoneSerializers.string()))
                        .serialize(value.tags, g);
            }
            if (!collapsed) {
                g.writeEndObject();
            }
        }
    }
}
