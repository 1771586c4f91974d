/*
 * An immutable record of an application event with fifteen fields, any of which may be null, plus
 * its JSON mapping. Every field is optional, and `platform` is the only field whose value is
 * checked. That check runs in the constructor and again in the builder's `setPlatform`. Instances
 * come from the constructor, from `AppEventBuilder.build()`, or from
 * `AppEventSerializer.deserialize`, which routes every value through the constructor. The
 * serializer writes snake_case keys and omits null fields, and reading accepts keys in any order.
 * That means absent keys come back as null, and a null-free round trip restores an equal object.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

/**
 * Equality and hashing compare all fifteen fields by value. Instances with the same field values
 * are interchangeable as map keys or set members.
 */
public class AppEvent {

    public final String accountId;
    public final String applicationName;
    public final String platform;
    public final String deviceType;
    public final String deviceId;
    public final String eventName;
    public final String eventAction;
    public final String eventObject;
    public final String hostId;
    public final String platformVersion;
    /**
     * This is the only field that is not a String. It is read and written through
     * `BuildChannel.Serializer` rather than the string serializer.
     */
    public final BuildChannel buildChannel;
    public final String buildnoVersion;
    public final String actionSurface;
    public final String analyticsId;
    public final String context;

    /**
     * Every argument may be null. Only `platform` is validated, and only when it is non-null.
     */
    public AppEvent(String accountId, String applicationName,
                    String platform, String deviceType, String deviceId,
                    String eventName, String eventAction, String eventObject,
                    String hostId, String platformVersion, BuildChannel buildChannel,
                    String buildnoVersion, String actionSurface, String analyticsId,
                    String context) {
        this.accountId = accountId;
        this.applicationName = applicationName;
        if (platform != null) {
            // `Pattern.matches` must match the whole string, and the match is case-sensitive. For
            // example, "mac" passes, while "macos" and "Mac" throw `IllegalArgumentException`
            // before any field after `applicationName` is assigned.
            if (!java.util.regex.Pattern.matches("windows|mac|ios|android|chrome|edge|firefox|safari", platform)) {
                throw new IllegalArgumentException("String 'platform' does not match pattern");
            }
        }
        this.platform = platform;
        this.deviceType = deviceType;
        this.deviceId = deviceId;
        this.eventName = eventName;
        this.eventAction = eventAction;
        this.eventObject = eventObject;
        this.hostId = hostId;
        this.platformVersion = platformVersion;
        this.buildChannel = buildChannel;
        this.buildnoVersion = buildnoVersion;
        this.actionSurface = actionSurface;
        this.analyticsId = analyticsId;
        this.context = context;
    }

    /**
     * Returns a fresh builder whose fields all start as null, so `builder().build()` equals `new
     * AppEvent()`.
     */
    public static AppEventBuilder builder() {
        return new AppEventBuilder();
    }

    /**
     * Produces the same JSON as `toString`; the two differ only in the boolean flag passed to the
     * shared serializer. Null fields never appear in the output.
     */
    public String toJson() {
        return AppEvent.AppEventSerializer.INSTANCE.serialize(this, true);
    }

    /**
     * Fields are compared in declaration order, and the first mismatch short-circuits. Each test
     * counts two nulls as equal. A null on one side only is unequal, because the `!= null` guard
     * fails and the `==` test is false.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // This requires the exact same runtime class, not `instanceof`. A subclass instance is
        // therefore never equal to a plain `AppEvent`, which keeps equality symmetric.
        if (!(obj.getClass().equals(this.getClass()))) {
            return false;
        }
        AppEvent other = (AppEvent) obj;
        return (
                (this.accountId == other.accountId || (this.accountId != null && this.accountId.equals(other.accountId)))
                        && (this.applicationName == other.applicationName || (this.applicationName != null && this.applicationName.equals(other.applicationName)))
                        && (this.platform == other.platform || (this.platform != null && this.platform.equals(other.platform)))
                        && (this.deviceType == other.deviceType || (this.deviceType != null && this.deviceType.equals(other.deviceType)))
                        && (this.deviceId == other.deviceId || (this.deviceId != null && this.deviceId.equals(other.deviceId)))
                        && (this.eventName == other.eventName || (this.eventName != null && this.eventName.equals(other.eventName)))
                        && (this.eventAction == other.eventAction || (this.eventAction != null && this.eventAction.equals(other.eventAction)))
                        && (this.eventObject == other.eventObject || (this.eventObject != null && this.eventObject.equals(other.eventObject)))
                        && (this.hostId == other.hostId || (this.hostId != null && this.hostId.equals(other.hostId)))
                        && (this.platformVersion == other.platformVersion || (this.platformVersion != null && this.platformVersion.equals(other.platformVersion)))
                        && (this.buildChannel == other.buildChannel || (this.buildChannel != null && this.buildChannel.equals(other.buildChannel)))
                        && (this.buildnoVersion == other.buildnoVersion || (this.buildnoVersion != null && this.buildnoVersion.equals(other.buildnoVersion)))
                        && (this.actionSurface == other.actionSurface || (this.actionSurface != null && this.actionSurface.equals(other.actionSurface)))
                        && (this.analyticsId == other.analyticsId || (this.analyticsId != null && this.analyticsId.equals(other.analyticsId)))
                        && (this.context == other.context || (this.context != null && this.context.equals(other.context)))
        );
    }

    public int hashCode() {
        // Hashes the same fifteen fields that `equals` compares, so equal events always produce
        // equal hashes. `Arrays.hashCode` treats null elements as 0, so an all-null event still
        // hashes without error.
        return java.util.Arrays.hashCode(new Object[]{this.accountId, this.applicationName, this.platform, this.deviceType, this.deviceId, this.eventName, this.eventAction, this.eventObject, this.hostId, this.platformVersion, this.buildChannel, this.buildnoVersion, this.actionSurface, this.analyticsId, this.context});
    }

    public String toString() {
        return AppEvent.AppEventSerializer.INSTANCE.serialize(this, false);
    }

    /**
     * Delegates with fifteen nulls. Because `platform` is null, the pattern check is skipped and
     * this constructor cannot throw.
     */
    public AppEvent() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Builder for {@link AppEvent}.
     */
    public static class AppEventBuilder {
        /**
         * The builder's fields are public and mutable. Assigning `platform` directly skips
         * `setPlatform`'s check, but `build()` passes it through the constructor, which rejects a
         * bad value at that point instead.
         */
        public String accountId;
        public String applicationName;
        public String platform;
        public String deviceType;
        public String deviceId;
        public String eventName;
        public String eventAction;
        public String eventObject;
        public String hostId;
        public String platformVersion;
        public BuildChannel buildChannel;
        public String buildnoVersion;
        public String actionSurface;
        public String analyticsId;
        public String context;

        /**
         * Explicitly nulls every field, so a new builder holds no values until setters run.
         */
        public AppEventBuilder() {
            this.accountId = null;
            this.applicationName = null;
            this.platform = null;
            this.deviceType = null;
            this.deviceId = null;
            this.eventName = null;
            this.eventAction = null;
            this.eventObject = null;
            this.hostId = null;
            this.platformVersion = null;
            this.buildChannel = null;
            this.buildnoVersion = null;
            this.actionSurface = null;
            this.analyticsId = null;
            this.context = null;
        }

        /**
         * Creates a new event from the builder's current field values on each call. The builder
         * can be changed and reused afterwards without affecting events already built. The call
         * throws `IllegalArgumentException` if `platform` was set directly to a value outside the
         * allowed names.
         */
        public AppEvent build() {
            return new AppEvent(accountId, applicationName, platform, deviceType, deviceId, eventName, eventAction, eventObject, hostId, platformVersion, buildChannel, buildnoVersion, actionSurface, analyticsId, context);
        }

        /**
         * Each setter stores its argument as given, null included, and returns the same builder so
         * calls can be chained. Apart from `setPlatform`, none of them validates anything.
         */
        public AppEventBuilder setAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public AppEventBuilder setActionSurface(String actionSurface) {
            this.actionSurface = actionSurface;
            return this;
        }

        public AppEventBuilder setAnalyticsId(String analyticsId) {
            this.analyticsId = analyticsId;
            return this;
        }

        public AppEventBuilder setApplicationName(String applicationName) {
            this.applicationName = applicationName;
            return this;
        }

        public AppEventBuilder setBuildChannel(BuildChannel buildChannel) {
            this.buildChannel = buildChannel;
            return this;
        }

        public AppEventBuilder setBuildnoVersion(String buildnoVersion) {
            this.buildnoVersion = buildnoVersion;
            return this;
        }

        public AppEventBuilder setContext(String context) {
            this.context = context;
            return this;
        }

        public AppEventBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public AppEventBuilder setDeviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public AppEventBuilder setEventAction(String eventAction) {
            this.eventAction = eventAction;
            return this;
        }

        public AppEventBuilder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public AppEventBuilder setEventObject(String eventObject) {
            this.eventObject = eventObject;
            return this;
        }

        public AppEventBuilder setHostId(String hostId) {
            this.hostId = hostId;
            return this;
        }

        /**
         * Checks the value when it is set rather than at `build()`, so a bad platform fails at the
         * setter call. On failure the previously stored platform stays unchanged.
         */
        public AppEventBuilder setPlatform(String platform) {
            if (platform != null) {
                // Uses the same pattern as the constructor; null is still accepted and clears the
                // field.
                if (!java.util.regex.Pattern.matches("windows|mac|ios|android|chrome|edge|firefox|safari", platform)) {
                    throw new IllegalArgumentException("String 'platform' does not match pattern");
                }
            }
            this.platform = platform;
            return this;
        }

        public AppEventBuilder setPlatformVersion(String platformVersion) {
            this.platformVersion = platformVersion;
            return this;
        }
    }

    /**
     * Holds no state, so the single `INSTANCE` is shared by `toJson`, `toString` and any caller
     * that parses events.
     */
    public static class AppEventSerializer extends com.dropbox.core.stone.StructSerializer<AppEvent> {
        public static final AppEvent.AppEventSerializer INSTANCE = new AppEvent.AppEventSerializer();

        public AppEventSerializer() {
        }

        /**
         * When `collapsed` is true, the caller has already consumed the opening brace and any tag,
         * so parsing starts directly at the fields. Otherwise this method reads the `{` itself and
         * an optional `.tag` entry.
         */
        public AppEvent deserialize(com.fasterxml.jackson.core.JsonParser p, boolean collapsed)
                throws IOException, JsonParseException {
            String tag = null;
            if (!collapsed) {
                com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
            }
            if (tag != null) {
                // `AppEvent` has no subtypes, so any `.tag` present in the object makes the input
                // invalid.
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
            }
            // Every local starts as null and none is checked after the loop, so a JSON object with
            // none of these keys yields an all-null event.
            String accountId = null;
            String applicationName = null;
            String platform = null;
            String deviceType = null;
            String deviceId = null;
            String eventName = null;
            String eventAction = null;
            String eventObject = null;
            String hostId = null;
            String platformVersion = null;
            BuildChannel buildChannel = null;
            String buildnoVersion = null;
            String actionSurface = null;
            String analyticsId = null;
            String context = null;

            // Each iteration must leave the parser on the next field name or on the closing brace.
            // `nextToken()` moves from the key to its value, and each branch's `deserialize` or
            // `skipValue` consumes that value. If a key appears twice, the later value overwrites
            // the earlier one.
            while (p.currentToken() == com.fasterxml.jackson.core.JsonToken.FIELD_NAME) {
                String current_field_name = p.currentName();
                p.nextToken();

                if ("account_id".equals(current_field_name)) {
                    // Each string value is wrapped with StoneSerializers.nullable, so a JSON value read here may be
                    // null.
                    accountId = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).deserialize(p);
                } else if ("application_name".equals(current_field_name)) {
                    applicationName = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).deserialize(p);
                } else if ("platform".equals(current_field_name)) {
                    // Any string is accepted here. The allowed-name check happens only when the
                    // constructor runs after the loop, and a value such as "linux" then surfaces
                    // as `IllegalArgumentException` rather than `JsonParseException`.
                    platform = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).deserialize(p);
                } else if ("device_type".equals(current_field_name)) {
                    deviceType = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).deserialize(p);
                } else if ("device_id".equals(current_field_name)) {
                    deviceId = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).deserialize(p);
                } else if ("event_name".equals(current_field_name)) {
                    eventName = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).deserialize(p);
                } else if ("event_action".equals(current_field_name)) {
                    eventAction = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).deserialize(p);
                } else if ("event_object".equals(current_field_name)) {
                    eventObject = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).deserialize(p);
                } else if ("host_id".equals(current_field_name)) {
                    hostId = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).deserialize(p);
                } else if ("platform_version".equals(current_field_name)) {
                    platformVersion = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).deserialize(p);
                } else if ("build_channel".equals(current_field_name)) {
                    // Delegates to the `BuildChannel` serializer, wrapped so that a JSON null
                    // leaves the field null.
                    buildChannel = com.dropbox.core.stone.StoneSerializers.nullable(BuildChannel.Serializer.INSTANCE).deserialize(p);
                } else if ("buildno_version".equals(current_field_name)) {
                    buildnoVersion = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).deserialize(p);
                } else if ("action_surface".equals(current_field_name)) {
                    actionSurface = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).deserialize(p);
                } else if ("analytics_id".equals(current_field_name)) {
                    analyticsId = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).deserialize(p);
                } else if ("context".equals(current_field_name)) {
                    context = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).deserialize(p);
                } else {
                    // Unrecognised keys are skipped together with their whole value, nested
                    // objects included, so extra fields in the input do not cause a failure.
                    com.dropbox.core.stone.StoneSerializer.skipValue(p);
                }
            }
            // Passing the values through the constructor is what applies the `platform` validation
            // to parsed input.
            AppEvent value = new AppEvent(accountId, applicationName, platform, deviceType, deviceId, eventName, eventAction, eventObject, hostId, platformVersion, buildChannel, buildnoVersion, actionSurface, analyticsId, context);
            if (!collapsed) {
                // The closing brace is consumed only in the non-collapsed form, because a
                // collapsed caller owns both braces.
                com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
            }
            // Re-serializes the value just built via `toJson` and hands both the object and that
            // JSON to the logger.
            com.dropbox.core.stone.StoneDeserializerLogger.log(value, value.toJson());

            return value;
        }

        /**
         * Fields are written in one fixed order, regardless of the order in which they were read.
         * With `collapsed` true, no braces are written, so the caller can embed these fields in an
         * enclosing object.
         */
        public void serialize(AppEvent value, com.fasterxml.jackson.core.JsonGenerator g, boolean collapsed)
                throws IOException {
            if (!collapsed) {
                g.writeStartObject();
            }

            // Null fields are left out entirely rather than written as JSON null, so an all-null
            // event serializes to an empty object. Because of this guard, the `nullable` wrapper
            // never receives a null here.
            if (value.accountId != null) {
                g.writeFieldName("account_id");
                com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).serialize(value.accountId, g);
            }

            if (value.applicationName != null) {
                g.writeFieldName("application_name");
                com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).serialize(value.applicationName, g);
            }

            if (value.platform != null) {
                g.writeFieldName("platform");
                com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).serialize(value.platform, g);
            }

            if (value.deviceType != null) {
                g.writeFieldName("device_type");
                com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).serialize(value.deviceType, g);
            }

            if (value.deviceId != null) {
                g.writeFieldName("device_id");
                com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).serialize(value.deviceId, g);
            }

            if (value.eventName != null) {
                g.writeFieldName("event_name");
                com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).serialize(value.eventName, g);
            }

            if (value.eventAction != null) {
                g.writeFieldName("event_action");
                com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).serialize(value.eventAction, g);
            }

            if (value.eventObject != null) {
                g.writeFieldName("event_object");
                com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).serialize(value.eventObject, g);
            }

            if (value.hostId != null) {
                g.writeFieldName("host_id");
                com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).serialize(value.hostId, g);
            }

            if (value.platformVersion != null) {
                g.writeFieldName("platform_version");
                com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).serialize(value.platformVersion, g);
            }

            if (value.buildChannel != null) {
                g.writeFieldName("build_channel");
                com.dropbox.core.stone.StoneSerializers.nullable(BuildChannel.Serializer.INSTANCE).serialize(value.buildChannel, g);
            }

            if (value.buildnoVersion != null) {
                g.writeFieldName("buildno_version");
                com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).serialize(value.buildnoVersion, g);
            }

            if (value.actionSurface != null) {
                g.writeFieldName("action_surface");
                com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).serialize(value.actionSurface, g);
            }

            if (value.analyticsId != null) {
                g.writeFieldName("analytics_id");
                com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).serialize(value.analyticsId, g);
            }

            if (value.context != null) {
                g.writeFieldName("context");
                com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).serialize(value.context, g);
            }

            // Closes the object only when this method opened it at the start.
            if (!collapsed) {
                g.writeEndObject();
            }
        }
    }
}
