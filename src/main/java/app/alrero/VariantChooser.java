/*
 * Immutable pairing of an int population id with an optional VariantAllocation state, plus a Stone
 * StructSerializer that writes and reads it as a JSON object. Neither argument is validated, so a
 * null state is stored as is and means the state is absent. The serializer nests the state through
 * VariantAllocation's own serializer, and deserialization collects fields in any order before
 * building the value through the constructor.
 */
package app.alrero;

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

public class VariantChooser {
    // field population_id
    // field state     (optional)
    public final int populationId;
    public final VariantAllocation state;


    /**
     * Initializes a new instance of {@link VariantChooser} with the specified {@link #populationId}
     * and {@link #state} .
     */
    public VariantChooser(int populationId, VariantAllocation state) {
        this.populationId = populationId;
        this.state = state;
    }

    /**
     * Initializes a new instance of {@link VariantChooser} with all default
     * fields.
     */
    public VariantChooser() {
        this(0, null);
    }

    /**
     * Returns a JSON string that represents this object.
     */
    public String toJson() {
        return PopulationSerializer.INSTANCE.serialize(this, true);
    }

    /**
     * Returns a JSON string representation of this object.
     *
     * @return JSON string representation of the JSON object
     */
    @Override
    public String toString() {
        return PopulationSerializer.INSTANCE.serialize(this, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj.getClass().equals(this.getClass())) {
            VariantChooser other = (VariantChooser) obj;
            // populationId is compared by value; two null states are equal through the reference
            // test, while a null state here against a non-null one is unequal because the equals
            // call is guarded.
            return (this.populationId == other.populationId) && ((this.state == other.state)
            	|| (this.state != null && this.state.equals(other.state)));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The int is boxed to an Integer for the array, so the hash follows its numeric value.
        return java.util.Arrays.hashCode(new Object[] {this.populationId, this.state});
    }

    public static class PopulationSerializer extends StructSerializer<VariantChooser> {

        public static final PopulationSerializer INSTANCE = new PopulationSerializer();

        @Override
        public void serialize(VariantChooser value, JsonGenerator g, boolean collapse)
            throws IOException
        {
            if (!collapse) {
                g.writeStartObject();
            }
            g.writeFieldName("population_id");
            StoneSerializers.int32().serialize(value.populationId, g);
            // A null state is omitted rather than written as null, so new VariantChooser(3, null)
            // writes {"population_id":3}.
            if (value.state != null) {
            	g.writeFieldName("state");
            	StoneSerializers.nullableStruct(VariantAllocation.VariantAllocationSerializer.INSTANCE).serialize(value.state, g);
            }
            if (!collapse) {
                g.writeEndObject();
            }
        }

        @Override
        public VariantChooser deserialize (JsonParser p, boolean collapse)
            throws IOException, JsonParseException
        {
            String tag = null;
            // When collapse is true the enclosing object is already open and its closing brace
            // belongs to the caller, so neither brace nor tag is read here.
            if (!collapse) {
                StoneSerializer.expectStartObject(p);
                tag = CompositeSerializer.readTag(p);
            }
            if (tag != null) {
                // this value is in a subtype
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
            }
            // A missing population_id leaves the default 0; the boxed holder matches the Integer
            // the int32 deserializer returns and is unboxed when the value is built.
            Integer populationId = Integer.valueOf(0);
            VariantAllocation state = null;
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                String n = p.currentName();
                p.nextToken();
                if ("population_id".equals(n)) {
                    populationId = StoneSerializers.int32().deserialize(p);
                } else if ("state".equals(n)) {
                    // A JSON null here yields a null state, the same result as leaving the field
                    // out.
                    state = StoneSerializers.nullableStruct(VariantAllocation.VariantAllocationSerializer.INSTANCE).deserialize(p);
                } else {
                    // unknown field
                    StoneSerializer.skipValue(p);
                }
            }
            VariantChooser value = new VariantChooser(populationId.intValue(),
                state);
            if (!collapse) {
                StoneSerializer.expectEndObject(p);
            }
            // Hands the finished value and its JSON text to the library's deserializer logger
            // before returning.
            StoneDeserializerLogger.log(value, value.toJson());
            return value;
        }
    }
}
