/*
 * Holds two team flags, whether the user is on a team and a GA flag, and converts them to and from
 * JSON. The constructor accepts any combination of the two values. The nested serializer writes
 * both flags in a fixed order and reads them in any order, failing when either is missing.
 */
package valsavik.sharing;

import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StructSerializer;

/**
 * 
 *                 Team specific flags.
 *             
 */
public class TeamFlags {
    
    /**
     * Whether the user is on a team.
     */
    public final boolean isTeam;
    
    /**
     * Team GA flag.
     */
    public final boolean isGa;
    
    /**
     * Primitive booleans cannot be null, so unlike the other structs there is nothing to check
     * here.
     */
    public TeamFlags(boolean isTeam, boolean isGa) {
        this.isTeam = isTeam;
        this.isGa = isGa;
    }
    
    /**
     * @return Whether the user is on a team.
     */
    public boolean isTeam() {
        return isTeam;
    }
    
    /**
     * Returns a JSON string representation of this object.
     **/
    public String toJsonString() {
        return TeamFlagsSerializer.instance.serialize(this, true);
    }
    
    /**
     * Returns true if the other object is an instance of this class, and has all
     * fields equal.
     **/
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (other.getClass().equals(this.getClass())) {
            TeamFlags that = (TeamFlags)other;
            return this.isTeam == that.isTeam 
                && this.isGa == that.isGa;
        } else {
            return false;
        }
    }
    public int hashCode() {
        // The flags are boxed for Arrays.hashCode; for isTeam true and isGa false the result is
        // 31*(31*1+1231)+1237 = 40359, since Boolean hashes true to 1231 and false to 1237.
        return java.util.Arrays.hashCode(new Object[] {isTeam, isGa});
    }
    
    /**
     * Returns a String representation of this object.
     **/
    public String toString() {
        return TeamFlagsSerializer.instance.serialize(this, false);
    }
    public static class TeamFlagsSerializer extends StructSerializer<TeamFlags> {
        
        public static final TeamFlagsSerializer instance = new TeamFlagsSerializer();
        
        /**
         * With collapse true the caller owns the braces and these two fields go into an enclosing
         * object.
         */
        public void serialize(TeamFlags value, com.fasterxml.jackson.core.JsonGenerator g, boolean collapse) throws java.io.IOException {
            if (!collapse) {
                g.writeStartObject();
            }
            g.writeFieldName("is_team");
            com.dropbox.core.stone.StoneSerializers.boolean_().serialize(value.isTeam, g);
            g.writeFieldName("is_ga");
            com.dropbox.core.stone.StoneSerializers.boolean_().serialize(value.isGa, g);
            if (!collapse) {
                g.writeEndObject();
            }
        }
        
        public TeamFlags deserialize(com.fasterxml.jackson.core.JsonParser p, boolean collapsed) {
            try {
                String tag = null;
                if (!collapsed) { StoneSerializer.expectStartObject(p); tag = CompositeSerializer.readTag(p); }
                if (null != tag) {
                    throw new com.fasterxml.jackson.core.JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }
                // Boxed Boolean lets null mean "not seen"; a primitive would default to false and
                // hide a missing field.
                Boolean isTeam = null;
                Boolean isGa = null;
                // Each branch consumes one value; unknown names are skipped, and a repeated name
                // keeps the last value read.
                while (p.currentToken() == com.fasterxml.jackson.core.JsonToken.FIELD_NAME) {
                    String fieldName = p.currentName(); p.nextToken();
                    if ("is_team".equals(fieldName)) {
                        isTeam = com.dropbox.core.stone.StoneSerializers.boolean_().deserialize(p);
                    } else
                    if ("is_ga".equals(fieldName)) {
                        isGa = com.dropbox.core.stone.StoneSerializers.boolean_().deserialize(p);
                    } else {
                        StoneSerializer.skipValue(p);
                    }
                }
                if (null == isTeam) {
                    throw new com.fasterxml.jackson.core.JsonParseException(p, "Required field \"is_team\" missing.");
                }
                if (null == isGa) {
                    throw new com.fasterxml.jackson.core.JsonParseException(p, "Required field \"is_ga\" missing.");
                }
                // Both values were checked non-null above, so unboxing them for the constructor
                // cannot throw.
                TeamFlags result = new TeamFlags(isTeam, isGa);
                if (!collapsed) { StoneSerializer.expectEndObject(p); }
                com.dropbox.core.stone.StoneDeserializerLogger.log(result, result.toJsonString());
                return result;
            } catch (Exception rethrow) { throw rethrowUnchecked(rethrow); }
        }
        
        // Rethrows checked exceptions unchanged without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            // The RuntimeException return type exists only so the call site can be written as a
            // throw statement; the original exception itself is what propagates.
            throw (T) thrown;
        }
    }
}
