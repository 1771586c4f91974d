/*
 * Carries the result returned for a reported ClientInfo: an account feature status and the
 * registered devices, plus an optional notification public key, synced settings and verified
 * secondary emails. The constructor enforces the two required values and rejects null list items.
 * The deserializer gathers fields in any order, checks the two required ones, and then builds the
 * value through that constructor. Serialization always writes feature_result and
 * registered_devices, and writes the three optional fields only when they are non-null.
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
import java.util.List;

public class DeviceFeatureResult {
    /**
     * Feature result for the device.
     */
    public final AccountStatus featureResult;

    /**
     * List of devices registered.
     */
    public final List<DeviceRegistration> registeredDevices;

    /**
     * Public key for WNS notifications.
     */
    public final String wnsPublicKey;

    /**
     * Synced user settings, if any.
     */
    public final BreachMonitoringInfo syncedUserSettings;

    /**
     * User's verified secondary emails.
     */
    public final List<String> verifiedSecondaryEmails;

    /**
     * @param featureResult  Feature result for the device.  Required.
     * @param registeredDevices  List of devices registered.  Required.
     * @param wnsPublicKey  Public key for WNS notifications.
     * @param syncedUserSettings  Synced user settings, if any.
     * @param verifiedSecondaryEmails  User's verified secondary emails.
     */
    public DeviceFeatureResult(AccountStatus featureResult, List<DeviceRegistration>
            registeredDevices, String wnsPublicKey, BreachMonitoringInfo syncedUserSettings,
            List<String> verifiedSecondaryEmails) {
        // This optional value is stored before the checks below; a failing check still throws, so
        // the object is never returned.
        this.wnsPublicKey = wnsPublicKey;
        if (featureResult == null) {
            throw new IllegalArgumentException("Required value for 'featureResult' is null");
        }
        this.featureResult = featureResult;
        if (registeredDevices == null) {
            throw new IllegalArgumentException("Required value for 'registeredDevices' is null");
        }
        // An empty list passes; only null entries are rejected, so [a, null] throws.
        for (DeviceRegistration item : registeredDevices) {
            if (item == null) {
                throw new IllegalArgumentException("An item in list 'registeredDevices' is null");
            }
        }
        this.registeredDevices = registeredDevices;
        this.syncedUserSettings = syncedUserSettings;
        // Unlike registeredDevices, this list may itself be null; only its items are checked.
        if (verifiedSecondaryEmails != null) {
            for (String item : verifiedSecondaryEmails) {
                if (item == null) {
                    throw new IllegalArgumentException("An item in list " +
                            "'verifiedSecondaryEmails' is null");
                }
            }
        }
        this.verifiedSecondaryEmails = verifiedSecondaryEmails;
    }

    /**
     * Feature result for the device.
     */
    public AccountStatus getFeatureResult() {
        return this.featureResult;
    }

    /**
     * List of devices registered.
     */
    public List<DeviceRegistration> getRegisteredDevices() {
        return this.registeredDevices;
    }

    /**
     * Returns a JSON string representation of this class instance.
     */
    public String toJson() {
        return DeviceFeatureResult.Serializer.INSTANCE.serialize(this, true);
    }

    /**
     * Returns an equals comparison of this object and the object specified in the argument. Two
     * objects are equal if their class is the same and each of their fields are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        else if (obj == null) {
            return false;
        }
        else if (obj.getClass().equals(getClass())) {
            DeviceFeatureResult other = (DeviceFeatureResult) obj;
            // The two required fields are compared with equals directly because the constructor
            // keeps them non-null. The three optional fields also treat two nulls as equal through
            // the identity test.
            return ((this.featureResult == other.featureResult) || this.featureResult.equals(other
                    .featureResult)) && ((this.registeredDevices == other.registeredDevices) ||
                    this.registeredDevices.equals(other.registeredDevices)) && ((this
                    .wnsPublicKey == other.wnsPublicKey) || (this.wnsPublicKey != null && this
                    .wnsPublicKey.equals(other.wnsPublicKey))) && ((this.syncedUserSettings ==
                    other.syncedUserSettings) || (this.syncedUserSettings != null && this
                    .syncedUserSettings.equals(other.syncedUserSettings))) && ((this
                    .verifiedSecondaryEmails == other.verifiedSecondaryEmails) || (this
                    .verifiedSecondaryEmails != null && this.verifiedSecondaryEmails.equals(other
                    .verifiedSecondaryEmails)));
        }
        else {
            return false;
        }
    }

    /**
     * Returns a hash code for this object.
     */
    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal results produce equal hashes.
        return java.util.Arrays.hashCode(new Object[] {this.wnsPublicKey, this.featureResult, this
                .registeredDevices, this.syncedUserSettings, this.verifiedSecondaryEmails});
    }

    /**
     * Returns a String representation of this object.
     */
    @Override
    public String toString() {
        return DeviceFeatureResult.Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends StructSerializer<DeviceFeatureResult> {
        public static final DeviceFeatureResult.Serializer INSTANCE = new Serializer();

        @Override
        public DeviceFeatureResult deserialize(JsonParser p, boolean collapsed) throws IOException,
                JsonParseException {
            // Locals start null so the checks after the loop can detect absent required fields.
            String tag = null;
            String wnsPublicKey = null;
            AccountStatus featureResult = null;
            List<DeviceRegistration> registeredDevices = null;
            BreachMonitoringInfo syncedUserSettings = null;
            List<String> verifiedSecondaryEmails = null;
            if (!collapsed) {
                StoneSerializer.expectStartObject(p);
                tag = CompositeSerializer.readTag(p);
            }
            // A tag would name a subtype, and this struct has none, so any tag fails.
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag +
                        "\"");
            }
            else {
                // Reads fields in any order until the current token is no longer a field name.
                while (p.currentToken() == JsonToken.FIELD_NAME) {
                    String field = p.currentName();
                    p.nextToken();
                    if ("feature_result".equals(field)) {
                        featureResult = AccountStatus.AccountStatusSerializer.INSTANCE.deserialize(p);
                    }
                    else if ("registered_devices".equals(field)) {
                        // Each element is read with the registration serializer. Unlike the
                        // optional list below, this one has no nullable wrapper.
                        registeredDevices = (List<DeviceRegistration>) StoneSerializers.list
                            (DeviceRegistration.DeviceRegistrationSerializer.INSTANCE).deserialize(p);
                    }
                    else if ("wns_public_key".equals(field)) {
                        wnsPublicKey = StoneSerializers.nullable(StoneSerializers.string())
                                .deserialize(p);
                    }
                    else if ("synced_user_settings".equals(field)) {
                        // The struct-typed optional field uses nullableStruct, and a JSON null
                        // leaves it null.
                        syncedUserSettings = (BreachMonitoringInfo) StoneSerializers.nullableStruct
                            (BreachMonitoringInfo.Serializer.INSTANCE).deserialize(p);
                    }
                    else if ("verified_secondary_emails".equals(field)) {
                        verifiedSecondaryEmails = (List<String>) StoneSerializers.nullable
                            (StoneSerializers.list(StoneSerializers.string())).deserialize(p);
                    }
                    else {
                        // Unknown fields are skipped, so fields added by the server do not break
                        // parsing.
                        StoneSerializer.skipValue(p);
                    }
                }

                // The required checks run in order, so a reply missing both fields reports
                // feature_result.
                if (featureResult == null) {
                    throw new JsonParseException(p, "Required field \"feature_result\" missing.");
                }
                else if (registeredDevices == null) {
                    throw new JsonParseException(p,
                            "Required field \"registered_devices\" missing.");
                }
                else {
                    // Construction re-checks both lists, so a null item in either one is rejected
                    // here with IllegalArgumentException.
                    DeviceFeatureResult value = new DeviceFeatureResult(featureResult,
                            registeredDevices, wnsPublicKey, syncedUserSettings,
                            verifiedSecondaryEmails);
                    if (!collapsed) {
                        StoneSerializer.expectEndObject(p);
                    }
                    // The built value and its JSON form are passed to StoneDeserializerLogger
                    // before returning.
                    StoneDeserializerLogger.log(value, value.toJson());
                    return value;
                }
            }
        }

        @Override
        public void serialize(DeviceFeatureResult value, JsonGenerator g, boolean collapsed) throws
                IOException {
            // When collapsed, the caller writes the braces and only the fields are written here.
            if (!collapsed) {
                g.writeStartObject();
            }
            g.writeFieldName("feature_result");
            AccountStatus.AccountStatusSerializer.INSTANCE.serialize(value.featureResult, g);
            // This field is always written, so an empty list appears as [].
            g.writeFieldName("registered_devices");
            StoneSerializers.list(DeviceRegistration.DeviceRegistrationSerializer.INSTANCE).serialize(value
                    .registeredDevices, g);
            // Null optionals are omitted instead of being written as JSON null.
            if (value.wnsPublicKey != null) {
                g.writeFieldName("wns_public_key");
                StoneSerializers.nullable(StoneSerializers.string()).serialize(value.wnsPublicKey, g);
            }
            if (value.syncedUserSettings != null) {
                g.writeFieldName("synced_user_settings");
                StoneSerializers.nullableStruct(BreachMonitoringInfo.Serializer.INSTANCE).serialize(value
                    .syncedUserSettings, g);
            }
            if (value.verifiedSecondaryEmails != null) {
                g.writeFieldName("verified_secondary_emails");
                StoneSerializers.nullable(StoneSerializers.list(StoneSerializers.string())).serialize(value
                        .verifiedSecondaryEmails, g);
            }
            if (!collapsed) {
                g.writeEndObject();
            }
        }
    }
}
