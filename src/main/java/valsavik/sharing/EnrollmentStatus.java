/*
 * Describes a device's enrollment: its EnrollmentKind, the UUID name of the active keyset, the
 * device HID and a SharingPolicy onboarding variant. The constructor requires all four and checks
 * the keyset name against a UUID pattern, and deserialize reaches an instance only through that
 * constructor. The nested serializer writes the fields in a fixed order and reads them in any
 * order. Nested values go through EnrollmentKind's union serializer and SharingPolicy's
 * serializer.
 */
package valsavik.sharing;

import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StructSerializer;

/**
 * Enrollment status of a device.
 */
public class EnrollmentStatus {
    
    /**
     * Enrollment status.
     */
    public final EnrollmentKind status;
    
    /**
     * Name of the active keyset, a UUID.
     */
    public final String activeKeysetName;
    
    /**
     * HID of the device.
     */
    public final String deviceHid;
    
    /**
     * The onboarding variant.
     */
    public final SharingPolicy onboardingVariant;
    
    /**
     * All values are required; activeKeysetName must be a UUID.
     */
    public EnrollmentStatus(EnrollmentKind status, String activeKeysetName, String deviceHid, SharingPolicy onboardingVariant) {
        // Checks run field by field in declaration order, so when several arguments are bad, the
        // first one in that order is the one reported.
        if (null == status) {
            throw new IllegalArgumentException("Required value for 'status' is null");
        }
        this.status = status;
        if (null == activeKeysetName) {
            throw new IllegalArgumentException("Required value for 'activeKeysetName' is null");
        }
        // Pattern.matches must match the whole string: 8 hex digits, three groups of a dash and 4
        // hex, then a dash and 12 hex, in either case. So "123e4567-e89b-12d3-a456-426614174000"
        // passes, but the same text in braces or without dashes throws.
        if (!java.util.regex.Pattern.matches("[a-fA-F0-9]{8}(-[a-fA-F0-9]{4}){3}-[a-fA-F0-9]{12}", activeKeysetName)) {
            throw new IllegalArgumentException("String 'activeKeysetName' does not match pattern");
        }
        this.activeKeysetName = activeKeysetName;
        if (null == deviceHid) {
            throw new IllegalArgumentException("Required value for 'deviceHid' is null");
        }
        this.deviceHid = deviceHid;
        if (null == onboardingVariant) {
            throw new IllegalArgumentException("Required value for 'onboardingVariant' is null");
        }
        this.onboardingVariant = onboardingVariant;
    }
    
    /**
     * @return Name of the active keyset.
     */
    public String getActiveKeysetName() {
        return activeKeysetName;
    }
    
    /**
     * @return HID of the device.
     */
    public String getDeviceHid() {
        return deviceHid;
    }
    
    /**
     * @return Enrollment status.
     */
    public EnrollmentKind getStatus() {
        return status;
    }
    
    /**
     * Returns a JSON string representation of this object.
     **/
    public String toJsonString() {
        return EnrollmentStatusSerializer.instance.serialize(this, true);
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
            EnrollmentStatus that = (EnrollmentStatus)other;
            // All four fields are non-null after construction, so each equals call on this side is
            // safe from null; status and onboardingVariant compare through their own equals.
            return (this.status == that.status || this.status.equals(that.status))
                && (this.activeKeysetName == that.activeKeysetName || this.activeKeysetName.equals(that.activeKeysetName))
                && (this.deviceHid == that.deviceHid || this.deviceHid.equals(that.deviceHid))
                && (this.onboardingVariant == that.onboardingVariant || this.onboardingVariant.equals(that.onboardingVariant));
        } else {
            return false;
        }
    }
    public int hashCode() {
        // Hashes the same four fields that equals compares, in declaration order, so equal
        // instances hash alike.
        return java.util.Arrays.hashCode(new Object[] {status, activeKeysetName, deviceHid, onboardingVariant});
    }
    
    /**
     * Returns a String representation of this object.
     **/
    public String toString() {
        return EnrollmentStatusSerializer.instance.serialize(this, false);
    }
    public static class EnrollmentStatusSerializer extends StructSerializer<EnrollmentStatus> {
        
        public static final EnrollmentStatusSerializer instance = new EnrollmentStatusSerializer();
        
        /**
         * Fields are written in a fixed order, status first; deserialize does not depend on this
         * order.
         */
        public void serialize(EnrollmentStatus value, com.fasterxml.jackson.core.JsonGenerator g, boolean collapse) throws java.io.IOException {
            if (!collapse) {
                g.writeStartObject();
            }
            g.writeFieldName("status");
            // status is a union, so it may be written as a bare string like "initial_enrollment"
            // or as an object with its own .tag.
            EnrollmentKind.EnrollmentKindSerializer.instance.serialize(value.status, g);
            g.writeFieldName("active_keyset_name");
            com.dropbox.core.stone.StoneSerializers.string().serialize(value.activeKeysetName, g);
            g.writeFieldName("device_hid");
            com.dropbox.core.stone.StoneSerializers.string().serialize(value.deviceHid, g);
            g.writeFieldName("onboarding_variant");
            SharingPolicy.Serializer.instance.serialize(value.onboardingVariant, g);
            if (!collapse) {
                g.writeEndObject();
            }
        }
        
        public EnrollmentStatus deserialize(com.fasterxml.jackson.core.JsonParser p, boolean collapsed) {
            try {
                String tag = null;
                // This struct has no subtypes, so any .tag in the object is an error rather than a
                // selector.
                if (!collapsed) { StoneSerializer.expectStartObject(p); tag = CompositeSerializer.readTag(p); }
                if (null != tag) {
                    throw new com.fasterxml.jackson.core.JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }
                EnrollmentKind status = null;
                String activeKeysetName = null;
                String deviceHid = null;
                SharingPolicy onboardingVariant = null;
                // Each branch consumes one value; unknown names are skipped, and a repeated name
                // keeps the last value read.
                while (p.currentToken() == com.fasterxml.jackson.core.JsonToken.FIELD_NAME) {
                    String fieldName = p.currentName(); p.nextToken();
                    if ("status".equals(fieldName)) {
                        status = EnrollmentKind.EnrollmentKindSerializer.instance.deserialize(p);
                    } else
                    if ("active_keyset_name".equals(fieldName)) {
                        activeKeysetName = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
                    } else
                    if ("device_hid".equals(fieldName)) {
                        deviceHid = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
                    } else
                    if ("onboarding_variant".equals(fieldName)) {
                        onboardingVariant = SharingPolicy.Serializer.instance.deserialize(p);
                    } else {
                        StoneSerializer.skipValue(p);
                    }
                }
                // These checks only cover absence; the keyset name's UUID format is checked later
                // by the constructor.
                if (null == status) {
                    throw new com.fasterxml.jackson.core.JsonParseException(p, "Required field \"status\" missing.");
                }
                if (null == activeKeysetName) {
                    throw new com.fasterxml.jackson.core.JsonParseException(p, "Required field \"active_keyset_name\" missing.");
                }
                if (null == deviceHid) {
                    throw new com.fasterxml.jackson.core.JsonParseException(p, "Required field \"device_hid\" missing.");
                }
                if (null == onboardingVariant) {
                    throw new com.fasterxml.jackson.core.JsonParseException(p, "Required field \"onboarding_variant\" missing.");
                }
                // A keyset name that is present but not a UUID throws IllegalArgumentException
                // here; the catch below passes it on unchanged.
                EnrollmentStatus result = new EnrollmentStatus(status, activeKeysetName, deviceHid, onboardingVariant);
                if (!collapsed) { StoneSerializer.expectEndObject(p); }
                // Logging comes after the closing brace check, so only a fully read object is
                // logged.
                com.dropbox.core.stone.StoneDeserializerLogger.log(result, result.toJsonString());
                return result;
            } catch (Exception rethrow) { throw rethrowUnchecked(rethrow); }
        }
        
        // Rethrows checked exceptions unchanged without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            // The cast to the inferred type parameter is unchecked, so the original exception
            // object escapes even when it is checked, like an IOException; the RuntimeException
            // return type lets callers write throw rethrowUnchecked(e).
            throw (T) thrown;
        }
    }
}
