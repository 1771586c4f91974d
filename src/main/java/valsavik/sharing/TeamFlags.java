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
     * No validation needed: both are primitives and every combination is valid.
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
        return TeamFlagsSerializer.instance.k(this, true);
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
            // Plain value comparison on the two booleans.
            return this.isTeam == that.isTeam 
                && this.isGa == that.isGa;
        } else {
            return false;
        }
    }
    public int hashCode() {
        // Booleans are boxed for Arrays.hashCode, so equal flag pairs hash alike.
        return java.util.Arrays.hashCode(new Object[] {isTeam, isGa});
    }
    
    /**
     * Returns a String representation of this object.
     **/
    public String toString() {
        return TeamFlagsSerializer.instance.k(this, false);
    }
    public static class TeamFlagsSerializer extends StructSerializer<TeamFlags> {
        
        public static final TeamFlagsSerializer instance = new TeamFlagsSerializer();
        
        /**
         * Writes is_team then is_ga; collapse omits the surrounding braces.
         */
        public void serialize(TeamFlags value, com.fasterxml.jackson.core.JsonGenerator g, boolean collapse) throws java.io.IOException {
            if (!collapse) {
                g.t1();
            }
            g.H("is_team");
            com.dropbox.core.stone.StoneSerializers.a().serialize(value.isTeam, g);
            g.H("is_ga");
            com.dropbox.core.stone.StoneSerializers.a().serialize(value.isGa, g);
            if (!collapse) {
                g.E();
            }
        }
        
        public TeamFlags deserialize(com.fasterxml.jackson.core.JsonParser p, boolean collapsed) {
            try {
                String tag = null;
                if (!collapsed) { StoneSerializer.h(p); tag = CompositeSerializer.r(p); }
                if (null != tag) {
                    throw new com.fasterxml.jackson.core.JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }
                // Boxed so a missing field stays null and is reported, instead of silently
                // defaulting to false.
                Boolean isTeam = null;
                Boolean isGa = null;
                while (p.s() == com.fasterxml.jackson.core.JsonToken.FIELD_NAME) {
                    String fieldName = p.r(); p.o0();
                    if ("is_team".equals(fieldName)) {
                        isTeam = com.dropbox.core.stone.StoneSerializers.a().deserialize(p);
                    } else
                    if ("is_ga".equals(fieldName)) {
                        isGa = com.dropbox.core.stone.StoneSerializers.a().deserialize(p);
                    } else {
                        // Unknown fields are ignored for forward compatibility.
                        StoneSerializer.p(p);
                    }
                }
                if (null == isTeam) {
                    throw new com.fasterxml.jackson.core.JsonParseException(p, "Required field \"is_team\" missing.");
                }
                if (null == isGa) {
                    throw new com.fasterxml.jackson.core.JsonParseException(p, "Required field \"is_ga\" missing.");
                }
                // Unboxing is safe here because both nulls were rejected above.
                TeamFlags result = new TeamFlags(isTeam, isGa);
                if (!collapsed) { StoneSerializer.e(p); }
                com.dropbox.core.stone.StoneDeserializerLogger.a(result, result.toJsonString());
                return result;
            } catch (Exception rethrow) { throw rethrowUnchecked(rethrow); }
        }
        
        // Rethrows checked exceptions unchanged without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            // The unchecked cast rethrows checked exceptions unchanged.
            throw (T) thrown;
        }
    }
}
