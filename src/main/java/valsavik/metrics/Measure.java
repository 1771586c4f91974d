/*
 * Models one timestamped measurement (two identifiers, a name, a double timestamp, a detail text
 * and an optional string-to-string tag map) and maps it to and from a JSON object. The constructor
 * rejects null for every text field and for any tag value, but accepts a null tags map, meaning no
 * tags. The nested Serializer writes snake_case keys such as "measure_id" and reads them back in
 * any order. It fills absent keys with empty text, zero or null before calling the same checking
 * constructor. equals, hashCode and both JSON renderings cover every field, tags included.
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

public class Measure
{
    public final String id;
    public final String measureId;
    public final String name;
    public final double timestamp;
    public final String detail;
    /**
     * May be null. When non-null it is the caller's map reference itself, not a copy, so later
     * changes to that map show up in equals, hashCode and serialized output.
     */
    public final Map<String, String> tags;

    public Measure(String id, String measureId, String name, double timestamp, String detail, Map<String, String> tags)
    {
        if (id == null) {
            throw new IllegalArgumentException("Required value for 'id' is null");
        }
        this.id = id;

        if (measureId == null) {
            throw new IllegalArgumentException("Required value for 'measureId' is null");
        }
        this.measureId = measureId;

        if (name == null) {
            throw new IllegalArgumentException("Required value for 'name' is null");
        }
        this.name = name;

        this.timestamp = timestamp;

        if (detail == null) {
            throw new IllegalArgumentException("Required value for 'detail' is null");
        }
        this.detail = detail;

        // Only values are checked. One null value, as in {"env": null}, fails the whole
        // construction with IllegalArgumentException, and keys are not inspected.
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
        return Measure.Serializer.INSTANCE.serialize(this, true);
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

        Measure other = (Measure) o;
        // The four text fields are never null, so only tags needs a guard. Two objects with null
        // tags match by identity, while null against an empty map is unequal. timestamp is
        // compared with primitive ==.
        return (((this.id == other.id) || (this.id.equals(other.id)))
                && ((this.measureId == other.measureId) || (this.measureId.equals(other.measureId)))
                && ((this.name == other.name) || (this.name.equals(other.name)))
                && (this.timestamp == other.timestamp)
                && ((this.detail == other.detail) || (this.detail.equals(other.detail)))
                && ((this.tags == other.tags) || (this.tags != null && this.tags.equals(other.tags))));
    }

    @Override
    public int hashCode()
    {
        // Arrays.hashCode boxes timestamp and accepts a null tags entry, so objects without tags
        // still hash. The field set matches the one equals compares.
        return Arrays.hashCode(new Object[]{id, measureId, name, timestamp, detail, tags});
    }

    @Override
    public String toString()
    {
        return Measure.Serializer.INSTANCE.serialize(this, false);
    }

    public Measure()
    {
        // These are the same defaults deserialize uses for absent keys, so decoding {} gives an
        // object equal to this one.
        this("", "", "", 0.0, "", null);
    }

    public static class Serializer extends StructSerializer<Measure>
    {
        public static final Measure.Serializer INSTANCE = new Measure.Serializer();

        @Override
        public Measure deserialize(JsonParser p, boolean collapsed)
                throws IOException, JsonParseException
        {
            String tag = null;
            // With collapsed false an opening brace is required and an optional type tag is read;
            // any tag fails because this struct has no subtypes.
            if (!collapsed) {
                StoneSerializer.expectStartObject(p);
                tag = CompositeSerializer.readTag(p);
            }
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: " + '"' + tag + '"');
            }

            // Defaults for absent keys. For example, {"id":"a","timestamp":1.5,"extra":true}
            // decodes to id "a" and timestamp 1.5, with empty measureId, name and detail and null
            // tags; "extra" is skipped.
            String id = "";
            String measureId = "";
            String name = "";
            // Boxed to take float64's Double result; it is unboxed when passed to the constructor.
            Double timestamp = 0.0;
            String detail = "";
            Map<String, String> tags = null;
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                String field = p.currentName();
                p.nextToken();
                if ("id".equals(field)) {
                    id = StoneSerializers.string().deserialize(p);
                }
                else if ("measure_id".equals(field)) {
                    measureId = StoneSerializers.string().deserialize(p);
                }
                else if ("name".equals(field)) {
                    name = StoneSerializers.string().deserialize(p);
                }
                else if ("timestamp".equals(field)) {
                    timestamp = StoneSerializers.float64().deserialize(p);
                }
                else if ("detail".equals(field)) {
                    detail = StoneSerializers.string().deserialize(p);
                }
                else if ("tags".equals(field)) {
                    // Wrapping in nullable lets an explicit JSON null decode to null tags, the
                    // same result as an absent key.
                    tags = StoneSerializers.nullable(StoneSerializers.map(StoneSerializers.string())).deserialize(p);
                }
                else {
                    StoneSerializer.skipValue(p);
                }
            }

            // The object is built before the closing brace is checked, so a null tag value inside
            // the map raises IllegalArgumentException from the constructor rather than a parse
            // error.
            Measure value = new Measure(id, measureId, name, timestamp, detail, tags);
            if (!collapsed) {
                StoneSerializer.expectEndObject(p);
            }
            // Each decoded value is serialized again for logging, adding a full serialize per
            // call.
            StoneDeserializerLogger.log(value, value.toJson());
            return value;
        }

        @Override
        public void serialize(Measure value, JsonGenerator g, boolean collapsed)
                throws IOException
        {
            if (!collapsed) {
                g.writeStartObject();
            }
            g.writeFieldName("id");
            StoneSerializers.string().serialize(value.id, g);

            g.writeFieldName("measure_id");
            StoneSerializers.string().serialize(value.measureId, g);

            g.writeFieldName("name");
            StoneSerializers.string().serialize(value.name, g);

            g.writeFieldName("timestamp");
            // The double is written as given; no range or sign check happens on either side.
            StoneSerializers.float64().serialize(value.timestamp, g);
            g.writeFieldName("detail");
            StoneSerializers.string().serialize(value.detail, g);
            // "tags" is omitted when null, and deserialize turns an absent key back into null. An
            // empty map is written as {} and decodes as an empty map, so null and empty stay
            // distinct across a round trip.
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
