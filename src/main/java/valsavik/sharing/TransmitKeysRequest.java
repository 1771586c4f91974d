/*
 * Carries a key-transmission request of four fields and maps it to and from a JSON object with
 * snake_case names. The constructor checks every object field and the device id's UUID shape.
 * Deserialize sends all input through it, so a bad id surfaces as IllegalArgumentException. The
 * nested serializer writes fields in a fixed order; on reading it accepts them in any order and
 * defaults enroll_action. Every failure passes out unchanged through rethrowUnchecked, so
 * deserialize declares no exceptions. equals, hashCode and both string forms all cover the same
 * four fields.
 */
package valsavik.sharing;

import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StructSerializer;

/**
 * The request of the transmit-keys route: the keys' state for an enrolling device.
 */
public class TransmitKeysRequest {
    
    /**
     * Client-side timestamp.
     */
    public final long clientTsMsUtc;
    
    /**
     * Client device UUID.
     */
    public final String enrollingDeviceId;
    
    /**
     * State of the transmit key.
     */
    public final AccessPolicy transmitKeyState;

    /**
     * enroll action
     */
    public final PinAction enrollAction;
    
    /**
     * All object values are required; enrollingDeviceId must be a UUID.
     */
    public TransmitKeysRequest(long clientTsMsUtc, String enrollingDeviceId, AccessPolicy transmitKeyState, PinAction enrollAction) {
        // The timestamp is a primitive, so any value including zero or negative is accepted.
        this.clientTsMsUtc = clientTsMsUtc;
        // Null is rejected first, because Pattern.matches on a null input would fail with a
        // NullPointerException instead of this message.
        if (null == enrollingDeviceId) {
            throw new IllegalArgumentException("Required value for 'enrollingDeviceId' is null");
        }
        // enrollingDeviceId must have the same 8-4-4-4-12 hex UUID shape as other identifiers;
        // case is not normalised.
        if (!java.util.regex.Pattern.matches("[a-fA-F0-9]{8}(-[a-fA-F0-9]{4}){3}-[a-fA-F0-9]{12}", enrollingDeviceId)) {
            // Example: "123e4567-e89b-12d3-a456-426614174000" passes. The same id without hyphens,
            // or with a trailing space, fails, because matches must cover the whole string.
            throw new IllegalArgumentException("String 'enrollingDeviceId' does not match pattern");
        }
        this.enrollingDeviceId = enrollingDeviceId;
        if (null == transmitKeyState) {
            throw new IllegalArgumentException("Required value for 'transmitKeyState' is null");
        }
        this.transmitKeyState = transmitKeyState;
        if (null == enrollAction) {
            throw new IllegalArgumentException("Required value for 'enrollAction' is null");
        }
        this.enrollAction = enrollAction;
    }
    
    /**
     * Returns a JSON string representation of this object.
     **/
    public String toJsonString() {
        // Uses the same serializer instance as toString and differs only in the flag passed.
        // deserialize calls this for its logging step, so it runs on every successful read.
        return TransmitKeysRequestSerializer.instance.serialize(this, true);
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
        // Exact class comparison, so a subclass instance is never equal to a TransmitKeysRequest.
        if (other.getClass().equals(this.getClass())) {
            TransmitKeysRequest that = (TransmitKeysRequest)other;
            // Timestamp compared by value first; the remaining fields are non-null after
            // construction.
            return this.clientTsMsUtc == that.clientTsMsUtc 
                && (this.enrollingDeviceId == that.enrollingDeviceId || this.enrollingDeviceId.equals(that.enrollingDeviceId))
                && (this.transmitKeyState == that.transmitKeyState || this.transmitKeyState.equals(that.transmitKeyState))
                && (this.enrollAction == that.enrollAction || this.enrollAction.equals(that.enrollAction));
        } else {
            return false;
        }
    }
    /**
     * Covers exactly the four fields that equals compares.
     */
    public int hashCode() {
        // The long is boxed into the array, so its hash follows Long.hashCode.
        return java.util.Arrays.hashCode(new Object[] {clientTsMsUtc, enrollingDeviceId, transmitKeyState, enrollAction});
    }
    
    /**
     * Returns a String representation of this object.
     */
    public String toString() {
        return TransmitKeysRequestSerializer.instance.serialize(this, false);
    }
    public static class TransmitKeysRequestSerializer extends StructSerializer<TransmitKeysRequest> {
        
        /**
         * Keeps no state, so one instance serves toString, toJsonString and every deserialize
         * call.
         */
        public static final TransmitKeysRequestSerializer instance = new TransmitKeysRequestSerializer();
        
        /**
         * Fields are written in declaration order; collapse omits the surrounding braces for an
         * enclosing writer.
         */
        public void serialize(TransmitKeysRequest value, com.fasterxml.jackson.core.JsonGenerator g, boolean collapse) throws java.io.IOException {
            if (!collapse) {
                g.writeStartObject();
            }
            // The wire names are snake_case and must match the strings in deserialize. Renaming
            // one side only makes a written request unreadable.
            g.writeFieldName("client_ts_ms_utc");
            com.dropbox.core.stone.StoneSerializers.uInt64().serialize(value.clientTsMsUtc, g);
            g.writeFieldName("enrolling_device_id");
            com.dropbox.core.stone.StoneSerializers.string().serialize(value.enrollingDeviceId, g);
            g.writeFieldName("transmit_key_state");
            // The nested values go through their own types' shared serializers, the same ones
            // deserialize reads them back with.
            AccessPolicy.AccessPolicySerializer.INSTANCE.serialize(value.transmitKeyState, g);
            g.writeFieldName("enroll_action");
            PinAction.PinActionSerializer.INSTANCE.serialize(value.enrollAction, g);
            if (!collapse) {
                g.writeEndObject();
            }
        }
        
        public TransmitKeysRequest deserialize(com.fasterxml.jackson.core.JsonParser p, boolean collapsed) {
            // Everything thrown inside, including the checked parse errors below and the
            // constructor's IllegalArgumentException, is caught and passed out unchanged through
            // rethrowUnchecked.
            try {
                String tag = null;
                // In collapsed mode no start brace or tag is read, so the parser must already be
                // inside the object. Otherwise a present tag names a subtype this struct lacks.
                if (!collapsed) { StoneSerializer.expectStartObject(p); tag = CompositeSerializer.readTag(p); }
                if (null != tag) {
                    throw new com.fasterxml.jackson.core.JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }
                // The required fields start as null, so the checks after the loop can spot any
                // that never appeared.
                Long clientTsMsUtc = null;
                String enrollingDeviceId = null;
                AccessPolicy transmitKeyState = null;
                // enroll_action is optional on the wire: when absent it defaults to ENROLL_DEVICE,
                // unlike the other three fields, which must be present.
                PinAction enrollAction = PinAction.ENROLL_DEVICE;
                // Unknown fields are skipped; a repeated field overwrites the earlier value.
                while (p.currentToken() == com.fasterxml.jackson.core.JsonToken.FIELD_NAME) {
                    // Reads the name and steps onto its value. Each branch then consumes that
                    // value, leaving the parser on the next name or on the closing brace that ends
                    // the loop.
                    String fieldName = p.currentName(); p.nextToken();
                    if ("client_ts_ms_utc".equals(fieldName)) {
                        clientTsMsUtc = com.dropbox.core.stone.StoneSerializers.uInt64().deserialize(p);
                    } else
                    if ("enrolling_device_id".equals(fieldName)) {
                        enrollingDeviceId = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
                    } else
                    if ("transmit_key_state".equals(fieldName)) {
                        transmitKeyState = AccessPolicy.AccessPolicySerializer.INSTANCE.deserialize(p);
                    } else
                    if ("enroll_action".equals(fieldName)) {
                        // An explicit enroll_action replaces the ENROLL_DEVICE default set above.
                        enrollAction = PinAction.PinActionSerializer.INSTANCE.deserialize(p);
                    } else {
                        StoneSerializer.skipValue(p);
                    }
                }
                // clientTsMsUtc is boxed so that absence can be told apart from a zero timestamp.
                if (null == clientTsMsUtc) {
                    // The checks run in a fixed order. An object holding only transmit_key_state
                    // therefore reports client_ts_ms_utc missing, not enrolling_device_id.
                    throw new com.fasterxml.jackson.core.JsonParseException(p, "Required field \"client_ts_ms_utc\" missing.");
                }
                if (null == enrollingDeviceId) {
                    throw new com.fasterxml.jackson.core.JsonParseException(p, "Required field \"enrolling_device_id\" missing.");
                }
                if (null == transmitKeyState) {
                    throw new com.fasterxml.jackson.core.JsonParseException(p, "Required field \"transmit_key_state\" missing.");
                }
                // A malformed enrolling_device_id fails in the constructor with
                // IllegalArgumentException, not a parse exception.
                TransmitKeysRequest result = new TransmitKeysRequest(clientTsMsUtc, enrollingDeviceId, transmitKeyState, enrollAction);
                // The end of the object is checked only after construction. An invalid device id
                // is therefore reported even when the object is also malformed at its close.
                if (!collapsed) { StoneSerializer.expectEndObject(p); }
                // Hands the built object and a fresh JSON rendering of it to the stone
                // deserializer logger before returning.
                com.dropbox.core.stone.StoneDeserializerLogger.log(result, result.toJsonString());
                return result;
            } catch (Exception rethrow) { throw rethrowUnchecked(rethrow); }
        }
        
        // Rethrows checked exceptions unchanged without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            // Sneaky rethrow: the generic cast lets checked exceptions pass without a throws
            // clause.
            throw (T) thrown;
        }
    }
}
