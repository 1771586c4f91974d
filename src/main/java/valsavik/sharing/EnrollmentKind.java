/*
 * Models a three-case tagged union of enrollment kinds in which only DEVICE_REQUESTED carries
 * data, a list of DeviceRegistration2 values. Instances come from the two shared constants or from
 * deviceRequested, and each goes through withTag or withTagAndList to get a fresh object. Callers
 * check getTag before getDeviceRequested, which throws for the other tags. The nested serializer
 * writes the cases without data as bare JSON strings and the list case as an object with a .tag
 * key, reads both shapes back, and maps any tag it does not know to OTHER.
 */
package valsavik.sharing;

import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.UnionSerializer;

/**
 * 
 *                 Enrollment cases.
 *             
 */
public final class EnrollmentKind {
    
    public enum EnrollmentTag {
        
        INITIAL_ENROLLMENT,
        
        /**
         *                     Carries a list of DeviceRegistration2.
         *                 
         */
        DEVICE_REQUESTED,
        
        /**
         * OTHER is also where deserialize puts any tag it does not recognise, so code that
         * switches on the tag must handle it.
         */
        OTHER;
        
        public static EnrollmentTag[] allTags() {
            return new EnrollmentTag[] {INITIAL_ENROLLMENT, DEVICE_REQUESTED, OTHER};
        }
    }
    /**
     * Cases without data are shared constants; deserialize returns these same objects, so equals
     * usually succeeds at the identity test.
     */
    public static final EnrollmentKind initialEnrollment = new EnrollmentKind().withTag(EnrollmentTag.INITIAL_ENROLLMENT);
    public static final EnrollmentKind other = new EnrollmentKind().withTag(EnrollmentTag.OTHER);
    public EnrollmentTag tag;
    public java.util.List<DeviceRegistration2> deviceRequestedList;
    /**
     * Unlike getDeviceRequested, this static accessor does no tag check and returns null for the
     * two cases without data; the serializer calls it only in the DEVICE_REQUESTED branch.
     */
    public static java.util.List<DeviceRegistration2> getDeviceRequestedList(EnrollmentKind value) {
        return value.deviceRequestedList;
    }
    
    /**
     * Creates a DEVICE_REQUESTED instance; neither the list nor its items may be null.
     */
    public static EnrollmentKind deviceRequested(java.util.List<DeviceRegistration2> value) {
        // The whole list is walked before anything is built, so a null anywhere, for example as
        // the third item, fails without creating an instance.
        if (null == value) {
            throw new IllegalArgumentException("Value is null");
        }
        for (DeviceRegistration2 x : value) {
            if (null == x) {
                throw new IllegalArgumentException("An item in list is null");
            }
        }
        return new EnrollmentKind().withTagAndList(EnrollmentTag.DEVICE_REQUESTED, value);
    }
    
    /**
     * @return The list of DeviceRegistration2 instances; only valid for the
     *     DEVICE_REQUESTED tag.
     */
    public java.util.List<DeviceRegistration2> getDeviceRequested() {
        // Only DEVICE_REQUESTED has a list; asking any other case throws rather than returning the
        // null field.
        if (tag == EnrollmentTag.DEVICE_REQUESTED) {
            return deviceRequestedList;
        }
        else {
            throw new IllegalStateException("Invalid tag: required Tag.DEVICE_REQUESTED, but was Tag." + tag.name());
        }
    }
    public EnrollmentTag getTag() {
        return tag;
    }
    /**
     * The receiver is not changed: a new instance is built, so new EnrollmentKind().withTag(t)
     * yields a second object and the first is discarded.
     */
    public final EnrollmentKind withTag(EnrollmentTag tag) {
        EnrollmentKind result = new EnrollmentKind();
        result.tag = tag;
        return result;
    }
    public final EnrollmentKind withTagAndList(EnrollmentTag tag,
                                          java.util.List<DeviceRegistration2> deviceRequestedList) {
        EnrollmentKind result = new EnrollmentKind();
        result.tag = tag;
        result.deviceRequestedList = deviceRequestedList;
        return result;
    }
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } 
        else if (obj == null) {
            return false;
        } 
        else if (obj instanceof EnrollmentKind) {
            EnrollmentKind other = (EnrollmentKind) obj;
            // Tags are compared first; only DEVICE_REQUESTED then compares data, through
            // List.equals, which checks size, order and each element.
            if (this.tag != other.tag) {
                return false;
            }
            switch (tag) {
                case INITIAL_ENROLLMENT: {
                    return true;
                }
                case DEVICE_REQUESTED: {
                    java.util.List<DeviceRegistration2> x = this.deviceRequestedList;
                    java.util.List<DeviceRegistration2> y = other.deviceRequestedList;
                    return (x == y) || (x.equals(y));
                }
                case OTHER: {
                    return true;
                }
                default: {
                    return false;
                }
            }
        } 
        else {
            return false;
        }
    }
    @Override
    public int hashCode() {
        // The list is null for the cases without data, which Arrays.hashCode hashes as 0, so equal
        // tags give equal hashes as equals requires.
        return java.util.Arrays.hashCode(new Object[] {tag, deviceRequestedList});
    }
    public String toString() {
        return EnrollmentKindSerializer.instance.serialize(this, false);
    }
    public static class EnrollmentKindSerializer extends UnionSerializer<EnrollmentKind> {
        
        public static final EnrollmentKindSerializer instance = new EnrollmentKindSerializer();
        
        public void serialize(EnrollmentKind value, com.fasterxml.jackson.core.JsonGenerator g) throws java.io.IOException {
            // Output shapes: INITIAL_ENROLLMENT becomes "initial_enrollment", while
            // DEVICE_REQUESTED becomes {".tag":"device_requested","device_requested":[...]}, with
            // the list under a field named like the tag.
            switch (value.getTag()) {
                case INITIAL_ENROLLMENT: {
                    g.writeString("initial_enrollment");
                    break;
                }
                case DEVICE_REQUESTED: {
                    g.writeStartObject();
                    writeTag("device_requested", g);
                    g.writeFieldName("device_requested");
                    com.dropbox.core.stone.StoneSerializers.list(DeviceRegistration2.Serializer.INSTANCE).serialize(EnrollmentKind.getDeviceRequestedList(value), g);
                    g.writeEndObject();
                    break;
                }
                case OTHER: {
                    g.writeString("other");
                    break;
                }
            }
        }
        
        public EnrollmentKind deserialize(com.fasterxml.jackson.core.JsonParser p) {
            try {
                boolean collapsed;
                String tag;
                // A bare string is the short form of a case without data and has no braces to
                // close; otherwise the object is opened and its .tag read, which must come before
                // the other fields.
                if (p.currentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_STRING) {
                    collapsed = true;
                    tag = StoneSerializer.getStringValue(p);
                    p.nextToken();
                } else {
                    collapsed = false;
                    StoneSerializer.expectStartObject(p);
                    tag = CompositeSerializer.readTag(p);
                }
                if (null == tag) {
                    throw new com.fasterxml.jackson.core.JsonParseException(p, "Required field missing: .tag");
                }
                EnrollmentKind result;
                if ("initial_enrollment".equals(tag)) {
                    result = EnrollmentKind.initialEnrollment;
                } else
                if ("device_requested".equals(tag)) {
                    // The list must be the field right after the tag; expectField fails if another
                    // name comes first.
                    StoneSerializer.expectField("device_requested", p);
                    result = EnrollmentKind.deviceRequested(com.dropbox.core.stone.StoneSerializers.list(DeviceRegistration2.Serializer.INSTANCE).deserialize(p));
                } else
                {
                    // Unknown tags, including "other", fall through here instead of failing, so
                    // the reader accepts cases it was not written for.
                    result = EnrollmentKind.other;
                }
                if (!collapsed) {
                    // Any extra fields after the known ones, such as the data of an unknown case,
                    // are skipped before the closing brace is required.
                    StoneSerializer.skipFields(p);
                    StoneSerializer.expectEndObject(p);
                }
                return result;
            } catch (Exception rethrow) { throw rethrowUnchecked(rethrow); }
        }
        
        // Rethrows checked exceptions unchanged without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
