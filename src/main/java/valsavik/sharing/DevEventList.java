/*
 * Holds a required list of ClientLogEvent values and converts it to and from a JSON object with
 * one "dev_events" array field. The constructor rejects a null list or any null element. The
 * nested serializer writes and reads that field through a list serializer built over
 * ClientLogEvent's serializer. Deserialization skips unknown fields, requires "dev_events", and
 * builds the instance through the same constructor so its checks still apply. It then logs the
 * result's JSON.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneDeserializerLogger;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.stone.StructSerializer;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class DevEventList {
    /**
     * Keeps the list reference passed in as it is; elements are checked for null only during
     * construction.
     */
    public final List<ClientLogEvent> devEvents;

    public DevEventList(List<ClientLogEvent> devEvents) {
        if(devEvents == null) {
            throw new IllegalArgumentException("Required value for \'devEvents\' is null");
        } else {
            // Walks every element, so a single null item fails construction with
            // IllegalArgumentException before the field is set. For example, the second item of
            // three being null is enough.
            Iterator iterator = devEvents.iterator();

            while(iterator.hasNext()) {
                ClientLogEvent event = (ClientLogEvent)iterator.next();
                if(event == null) {
                    throw new IllegalArgumentException("An item in list \'devEvents\' is null");
                }
            }

            this.devEvents = devEvents;
        }
    }

    /**
     * toJsonString and toString go through the same serializer and differ only in the boolean flag
     * they pass.
     */
    public String toJsonString() {
        return DevEventList.Serializer.INSTANCE.serialize(this, true);
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        } else if(obj == null) {
            return false;
        } else if(obj.getClass().equals(this.getClass())) {
            DevEventList other = (DevEventList)obj;
            // Identical references short-circuit. Otherwise equality falls to List.equals, which
            // compares elements pairwise in order.
            return this.devEvents == other.devEvents || this.devEvents.equals(other.devEvents);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The hash comes from the list alone, which matches equals comparing only devEvents.
        return Arrays.hashCode(new Object[]{this.devEvents});
    }

    @Override
    public String toString() {
        return DevEventList.Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends StructSerializer<DevEventList> {
        public static final DevEventList.Serializer INSTANCE = new DevEventList.Serializer();

        @Override
        public void serialize(DevEventList value, JsonGenerator generator, boolean collapse) throws IOException {
            // When collapse is true, the caller has already opened the enclosing object, so no
            // braces are written here.
            if(!collapse) {
                generator.writeStartObject();
            }

            generator.writeFieldName("dev_events");
            StoneSerializers.list(ClientLogEvent.Serializer.INSTANCE).serialize(value.devEvents, generator);
            if(!collapse) {
                generator.writeEndObject();
            }

        }

        @Override
        public DevEventList deserialize(JsonParser parser, boolean collapsed) throws IOException {
            // A collapsed value is already inside its enclosing object and carries no tag
            String tag = null;
            if(!collapsed) {
                StoneSerializer.expectStartObject(parser);
                tag = CompositeSerializer.readTag(parser);
            }

            if(tag != null) {
                throw new JsonParseException(parser, "No subtype found that matches tag: \"" + tag + "\"");
            } else {
                List devEvents = null;

                // Reads fields until the closing brace. A repeated "dev_events" field replaces the
                // earlier one, and an unknown field is skipped along with its whole value.
                while(parser.currentToken() == JsonToken.FIELD_NAME) {
                    String field = parser.getCurrentName();
                    parser.nextToken();
                    if("dev_events".equals(field)) {
                        devEvents = (List)StoneSerializers.list(ClientLogEvent.Serializer.INSTANCE).deserialize(parser);
                    } else {
                        StoneSerializer.skipValue(parser);
                    }
                }

                // Only a missing field is rejected here; an empty array produces a list and
                // passes.
                if(devEvents == null) {
                    throw new JsonParseException(parser, "Required field \"dev_events\" missing.");
                } else {
                    DevEventList value = new DevEventList(devEvents);
                    // Only the object form owns its closing brace; a collapsed value leaves it to
                    // the enclosing reader.
                    if(!collapsed) {
                        StoneSerializer.expectEndObject(parser);
                    }

                    // Logging runs after the object has been fully consumed and uses the value
                    // re-serialized through toJsonString.
                    StoneDeserializerLogger.log(value, value.toJsonString());
                    return value;
                }
            }
        }
    }
}
