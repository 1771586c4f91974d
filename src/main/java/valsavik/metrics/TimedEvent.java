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
import java.util.Iterator;
import java.util.Map;

/**
 * A named span with start time and duration in milliseconds as doubles, e.g. start 1500.0 and
 * duration 250.0 ends at 1750.0.
 */
public class TimedEvent
{
    public final String id;
    public final String name;
    public final double startTimeMs;
    public final double durationMs;
    public final String detail;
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

        // Neither time is range-checked, so negative or NaN values are kept.
        this.startTimeMs = startTimeMs;
        this.durationMs = durationMs;

        if (detail == null) {
            throw new IllegalArgumentException("Required value for 'detail' is null");
        }
        this.detail = detail;

        // Null tags mean none; a present map may not hold null values, and keys go unchecked.
        if (tags != null) {
            Iterator<String> iterator = tags.values().iterator();
            while (iterator.hasNext()) {
                String tagValue = iterator.next();
                if (tagValue == null) {
                    throw new IllegalArgumentException("An item in map 'tags' is null");
                }
            }
        }
        // Stored by reference; the caller's later edits to the map are visible.
        this.tags = tags;
    }

    /**
     * Serialize to JSON.
     */
    public String toJson()
    {
        return TimedEvent.Serializer.INSTANCE.toJsonString(this, true);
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
        // Times compare with ==, so a NaN time makes an event unequal to itself while hashCode
        // still matches.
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
        return Arrays.hashCode(new Object[]{id, name, startTimeMs, durationMs, detail, tags});
    }

    @Override
    public String toString()
    {
        return TimedEvent.Serializer.INSTANCE.toJsonString(this, false);
    }

    public TimedEvent()
    {
        // Empty strings, zero times and null tags satisfy every constructor check.
        this("", "", 0.0, 0.0, "", null);
    }

    public static class Serializer extends StructSerializer<TimedEvent>
    {
        public static final TimedEvent.Serializer INSTANCE = new TimedEvent.Serializer();

        @Override
        public TimedEvent deserialize(JsonParser p, boolean collapsed)
                throws IOException, JsonParseException
        {
            // Any tag is rejected because TimedEvent has no subtypes.
            String tag = null;
            if (!collapsed) {
                ParserUtil.expectStartObject(p);
                tag = TagReader.readTag(p);
            }
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: " + '"' + tag + '"');
            }

            String id = "";
            String name = "";
            // Both default to 0.0 when their keys are absent.
            Double startTimeMs = 0.0;
            Double durationMs = 0.0;
            String detail = "";
            // Absent and JSON-null "tags" both leave this null, later serialized as an omitted
            // key.
            Map<String, String> tags = null;
            while (p.s() == JsonToken.FIELD_NAME) {
                String field = p.r();
                p.o0();
                if ("id".equals(field)) {
                    id = PrimitiveSerializers.strings().read(p);
                }
                else if ("name".equals(field)) {
                    name = PrimitiveSerializers.strings().read(p);
                }
                else if ("start_time_ms".equals(field)) {
                    startTimeMs = PrimitiveSerializers.doubles().read(p);
                }
                else if ("duration_ms".equals(field)) {
                    durationMs = PrimitiveSerializers.doubles().read(p);
                }
                else if ("detail".equals(field)) {
                    detail = PrimitiveSerializers.strings().read(p);
                }
                else if ("tags".equals(field)) {
                    tags = PrimitiveSerializers.nullable(PrimitiveSerializers.map(PrimitiveSerializers.strings())).read(p);
                }
                else {
                    // Unrecognized keys are skipped for forward compatibility.
                    ParserUtil.skipValue(p);
                }
            }

            // Missing required strings become "" rather than raising an error.
            TimedEvent value = new TimedEvent(id, name, startTimeMs, durationMs, detail, tags);
            if (!collapsed) {
                ParserUtil.expectEndObject(p);
            }
            // Checks the value against its compact JSON form before it is returned.
            Checks.verify(value, value.toJson());
            return value;
        }

        @Override
        public void serialize(TimedEvent value, JsonGenerator g, boolean collapsed)
                throws IOException
        {
            // Braces are left to the caller when collapsed.
            if (!collapsed) {
                g.t1();
            }
            g.H("id");
            PrimitiveSerializers.strings().write(value.id, g);

            g.H("name");
            PrimitiveSerializers.strings().write(value.name, g);

            g.H("start_time_ms");
            PrimitiveSerializers.doubles().write(value.startTimeMs, g);
            g.H("duration_ms");
            PrimitiveSerializers.doubles().write(value.durationMs, g);

            g.H("detail");
            PrimitiveSerializers.strings().write(value.detail, g);
            // Omits "tags" entirely when null, matching how deserialize treats an absent key.
            if (value.tags != null) {
                g.H("tags");
                PrimitiveSerializers.nullable(PrimitiveSerializers.map(PrimitiveSerializers.strings()))
                        .write(value.tags, g);
            }
            if (!collapsed) {
                g.E();
            }
        }
    }
}
