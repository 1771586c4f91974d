/*
 * Immutable value type for family-plan storage: the caller's own usage, the other members' usages
 * and the shared quota in bytes. The constructor rejects a null usage, a null list or any null
 * list element, so later code can dereference every field safely. The nested serializer writes and
 * reads the JSON fields my_usage, other_family_usages and quota_in_bytes. Deserialization ignores
 * unknown fields, fails when any of the three is absent, and builds the result through the same
 * constructor checks. equals and hashCode both cover all three fields, and toJson and toString
 * differ only in the flag they pass to the serializer.
 */
package valsavik.team;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.StoneDeserializerLogger;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.stone.StructSerializer;
import com.dropbox.core.stone.CompositeSerializer;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class FamilyUsage {

    public final Usage myUsage;
    public final List<Usage> otherFamilyUsages;
    public final long quotaInBytes;

    public FamilyUsage(Usage myUsage, List<Usage> otherFamilyUsages, long quotaInBytes) {
        if (myUsage == null) {
            throw new IllegalArgumentException("Required value for 'myUsage' is null");
        }
        this.myUsage = myUsage;
        if (otherFamilyUsages == null) {
            throw new IllegalArgumentException("Required value for 'otherFamilyUsages' is null");
        }
        // Every element is checked before anything else is stored. The caller's list is kept as
        // given, not copied.
        for (Usage x : otherFamilyUsages) {
            if (x == null) {
                throw new IllegalArgumentException("An item in list 'otherFamilyUsages' is null");
            }
        }
        this.otherFamilyUsages = otherFamilyUsages;
        this.quotaInBytes = quotaInBytes;
    }

    /**
     * Stateless serializer, so the single INSTANCE is shared by toJson, toString and the
     * deserialization path.
     */
    public static class FamilyUsageSerializer extends StructSerializer<FamilyUsage> {
        public static final FamilyUsageSerializer INSTANCE = new FamilyUsageSerializer();

        @Override
        public void serialize(FamilyUsage value, JsonGenerator g, boolean collapse) throws IOException {
            // With collapse set, the fields are written into an object that the caller has already
            // opened and will close itself.
            if (!collapse) {
                g.writeStartObject();
            }
            g.writeFieldName("my_usage");
            Usage.UsageSerializer.INSTANCE.serialize(value.myUsage, g);
            g.writeFieldName("other_family_usages");
            StoneSerializers.list(Usage.UsageSerializer.INSTANCE).serialize(value.otherFamilyUsages, g);
            g.writeFieldName("quota_in_bytes");
            StoneSerializers.int64().serialize(value.quotaInBytes, g);
            if (!collapse) {
                g.writeEndObject();
            }
        }

        @Override
        public FamilyUsage deserialize(JsonParser p, boolean collapsed) throws IOException {
            Usage myUsage = null;
            List<Usage> otherFamilyUsages = null;
            Long quotaInBytes = null;
            String subtype = null;
            if (!collapsed) {
                StoneSerializer.expectStartObject(p);
                // FamilyUsage has no subtypes, so any tag read here makes the next check throw.
                subtype = CompositeSerializer.readTag(p);
            }
            if (subtype != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + subtype + "\"");
            }
            // Reads fields until a non-field token appears. If a name is repeated, its last value
            // wins.
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                String fieldName = p.currentName();
                p.nextToken();
                if ("my_usage".equals(fieldName)) {
                    myUsage = Usage.UsageSerializer.INSTANCE.deserialize(p);
                } else if ("other_family_usages".equals(fieldName)) {
                    otherFamilyUsages = StoneSerializers.list(Usage.UsageSerializer.INSTANCE).deserialize(p);
                } else if ("quota_in_bytes".equals(fieldName)) {
                    // The value is held as a boxed Long so that null can signal a missing field. A
                    // legitimate 0 still counts as present.
                    quotaInBytes = StoneSerializers.int64().deserialize(p);
                } else {
                    StoneSerializer.skipValue(p);
                }
            }
            // Each required field is checked in turn, so the first missing one, in this order,
            // names the error.
            if (myUsage == null) {
                throw new JsonParseException(p, "Required field \"my_usage\" missing.");
            }
            if (otherFamilyUsages == null) {
                throw new JsonParseException(p, "Required field \"other_family_usages\" missing.");
            }
            if (quotaInBytes == null) {
                throw new JsonParseException(p, "Required field \"quota_in_bytes\" missing.");
            }
            // Unboxes quotaInBytes, which was proven non-null just above.
            FamilyUsage value = new FamilyUsage(myUsage, otherFamilyUsages, quotaInBytes);
            if (!collapsed) {
                // Consumes the closing brace only when this call also consumed the opening one.
                StoneSerializer.expectEndObject(p);
            }
            StoneDeserializerLogger.log(value, value.toJson());
            return value;
        }
    }

    public String toJson() {
        return FamilyUsageSerializer.INSTANCE.serialize(this, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An exact class match is required, so an instance of a subclass never equals a plain
        // FamilyUsage.
        if (!obj.getClass().equals(getClass())) {
            return false;
        }
        FamilyUsage other = (FamilyUsage) obj;
        // Null checks are not needed because the constructor forbids null fields. List equality is
        // element-wise and order-sensitive, so [a, b] does not equal [b, a].
        return (this.myUsage == other.myUsage || this.myUsage.equals(other.myUsage)) && (this.otherFamilyUsages == other.otherFamilyUsages || this.otherFamilyUsages.equals(other.otherFamilyUsages)) && this.quotaInBytes == other.quotaInBytes;
    }

    @Override
    public int hashCode() {
        // The quota is boxed so it joins the same hash array. The result stays consistent with
        // equals because both use all three fields.
        return Arrays.hashCode(new Object[]{this.myUsage, this.otherFamilyUsages, Long.valueOf(this.quotaInBytes)});
    }

    @Override
    public String toString() {
        return FamilyUsageSerializer.INSTANCE.serialize(this, false);
    }
}
