/*
 * Immutable value pairing a required seed string with an optional list of VariantPossibility
 * entries, plus a Stone StructSerializer that writes and reads it as a JSON object. Every way of
 * building an instance, including the no-argument constructor and deserialization, goes through
 * the validating constructor. The serializer hands each list element to VariantPossibility's
 * serializer, so the entries appear as an array of nested objects.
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
import java.util.List;

public class VariantAllocation {
    // field variant_possibilities     (optional)		possibilities
    // field seed     (required)
    public final List<VariantPossibility> variantPossibilities;
    public final String seed;


    /**
     * Initializes a new instance of {@link VariantAllocation} with the specified {@link #seed}
     * and {@link #variantPossibilities} .
     */
    public VariantAllocation(List<VariantPossibility> variantPossibilities, String seed) {
        // A null list is allowed and means the field is absent; only null elements inside a
        // non-null list are rejected. This check runs before the seed check, so when both are bad
        // the list error is thrown.
        if (variantPossibilities != null) {
            for (VariantPossibility item : variantPossibilities) {
                if (item == null) {
                    throw new IllegalArgumentException("An item in list 'variantPossibilities' is null");
                }
            }
        }
        // The caller's list reference is stored directly, so later changes to that list show
        // through this instance.
        this.variantPossibilities = variantPossibilities;
        if (seed == null) {
            throw new IllegalArgumentException("Required value for 'seed' is null");
        }
        this.seed = seed;
    }

    /**
     * Initializes a new instance of {@link VariantAllocation} with all default
     * fields.
     */
    public VariantAllocation() {
        this(null, "");
    }

    /**
     * Returns a JSON string that represents this object.
     */
    public String toJson() {
        return VariantAllocationSerializer.INSTANCE.serialize(this, true);
    }

    /**
     * Returns a JSON string representation of this object.
     *
     * @return JSON string representation of the JSON object
     */
    @Override
    public String toString() {
        return VariantAllocationSerializer.INSTANCE.serialize(this, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj.getClass().equals(this.getClass())) {
            VariantAllocation other = (VariantAllocation) obj;
            // Two null lists are equal through the reference test, while a null list here against
            // a non-null one is unequal because the equals call is guarded. seed is never null
            // after construction, so it needs no guard.
            return ((this.variantPossibilities == other.variantPossibilities) ||
                (this.variantPossibilities != null &&
                this.variantPossibilities.equals(other.variantPossibilities))) && 
                ((this.seed == other.seed) || (this.seed.equals(other.seed)));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {this.variantPossibilities, this.seed});
    }

    public static class VariantAllocationSerializer extends StructSerializer<VariantAllocation> {

        public static final VariantAllocationSerializer INSTANCE = new VariantAllocationSerializer();

        @Override
        public void serialize(VariantAllocation value, JsonGenerator g, boolean collapse)
            throws IOException
        {
            if (!collapse) {
                g.writeStartObject();
            }
            // A null list is left out instead of written as JSON null, so new
            // VariantAllocation(null, "s1") writes {"seed":"s1"}.
            if (value.variantPossibilities != null) {
            g.writeFieldName("variant_possibilities");
            StoneSerializers.nullable(StoneSerializers.list(VariantPossibility.VariantPossibilitySerializer.INSTANCE))
            	.serialize(value.variantPossibilities, g);
            }
            g.writeFieldName("seed");
            StoneSerializers.string().serialize(value.seed, g);
            if (!collapse) {
                g.writeEndObject();
            }
        }

        @Override
        public VariantAllocation deserialize (JsonParser p, boolean collapse)
            throws IOException, JsonParseException
        {
            String tag = null;
            // With collapse true the caller has already opened the enclosing object and read any
            // tag, so fields are read from the current position and the closing brace is left to
            // the caller.
            if (!collapse) {
                StoneSerializer.expectStartObject(p);
                tag = CompositeSerializer.readTag(p);
            }
            // A ".tag" field marks a subtype, and this struct has none, so any tag is an error.
            if (tag != null) {
                // this value is in a subtype
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
            }
            List<VariantPossibility> variantPossibilities = null;
            // A missing seed field falls back to the empty string, so input such as {} still
            // builds an instance.
            String seed = "";
            // Each pass steps from a field name onto its value, which the matching deserializer
            // consumes; the loop ends at the closing brace. Unknown fields such as "extra":1 are
            // skipped, and a repeated field keeps its last value.
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                String n = p.currentName();
                p.nextToken();
                if ("variant_possibilities".equals(n)) {
                	variantPossibilities = StoneSerializers.nullable
                			(StoneSerializers.list(VariantPossibility.VariantPossibilitySerializer.INSTANCE)).deserialize(p);
                } else if ("seed".equals(n)) {
                    seed = StoneSerializers.string().deserialize(p);
                } else {
                    // unknown field
                    StoneSerializer.skipValue(p);
                }
            }
            VariantAllocation value = new VariantAllocation(variantPossibilities, seed);
            if (!collapse) {
                StoneSerializer.expectEndObject(p);
            }
            StoneDeserializerLogger.log(value, value.toJson());
            return value;
        }
    }
}
