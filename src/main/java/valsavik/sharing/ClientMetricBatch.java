/*
 * Holds a batch of SyncTimingStats together with a platform name and an app version, and converts
 * it to and from JSON through its nested Serializer. The constructor validates every argument. The
 * deserializer reads the three JSON fields and then calls that same constructor, so a batch parsed
 * from JSON is checked by the same rules as one built in code. equals and hashCode compare the
 * same three fields.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Batch of client metrics.
 */
public class ClientMetricBatch {

    /**
     * Stored as passed in, not copied. The constructor guarantees it is non-null with no null
     * items, but later changes to the caller's list show through.
     */
    public final List<SyncTimingStats> clientMetrics;

    public final String platform;

    public final String appVersion;

    /**
     * Constructor.
     *
     * @param clientMetrics  Must not be {@code null} and must not contain
     *     {@code null} items.
     * @param platform  Must not be {@code null}. Must match
     *     pattern "windows&#124;mac&#124;ios&#124;android&#124;chrome&#124;edge&#124;firefox&#124;safari".
     * @param appVersion  Must not be {@code null}.
     * @throws IllegalArgumentException if any argument does not meet its
     *     preconditions.
     */
    public ClientMetricBatch(List<SyncTimingStats> clientMetrics, String platform,
                             String appVersion) {
        // Checks run in parameter order, so when several arguments are bad the exception reports
        // the first one: a null list is reported before a bad platform.
        if (clientMetrics == null) {
            throw new IllegalArgumentException("Required value for 'clientMetrics' is null");
        }
        // An empty list passes; only null items are rejected.
        for (SyncTimingStats x : clientMetrics) {
            if (x == null) {
                throw new IllegalArgumentException("An item in list 'clientMetrics' is null");
            }
        }
        this.clientMetrics = clientMetrics;
        if (platform == null) {
            throw new IllegalArgumentException("Required value for 'platform' is null");
        }
        // Pattern.matches must match the whole string, so "mac" passes while "macos" or "Mac"
        // throw.
        if (!Pattern.matches("windows|mac|ios|android|chrome|edge|firefox|safari", platform)) {
            throw new IllegalArgumentException("String 'platform' does not match pattern");
        }
        this.platform = platform;
        if (appVersion == null) {
            throw new IllegalArgumentException("Required value for 'appVersion' is null");
        }
        this.appVersion = appVersion;
    }

    public String toJson() {
        return Serializer.INSTANCE.serialize(this, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj.getClass().equals(this.getClass())) {
            ClientMetricBatch other = (ClientMetricBatch) obj;
            // The reference checks are shortcuts, and the equals calls cannot hit null because the
            // constructor rejects null for all three fields. List equality depends on order, so
            // the same metrics in another order give unequal batches.
            return (this.clientMetrics == other.clientMetrics || this.clientMetrics.equals(other.clientMetrics))
                   && (this.platform == other.platform || this.platform.equals(other.platform))
                   && (this.appVersion == other.appVersion || this.appVersion.equals(other.appVersion));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.clientMetrics, this.platform, this.appVersion});
    }

    @Override
    public String toString() {
        // Passes false for compact JSON, whereas toJson passes true for pretty-printed output.
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends com.dropbox.core.stone.StructSerializer<ClientMetricBatch> {

        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(ClientMetricBatch value, com.fasterxml.jackson.core.JsonGenerator g,
                      boolean collapse) throws IOException {
            // With collapse set, the caller has already opened the enclosing object and will close
            // it, so only the three fields are written into it.
            if (!collapse) {
                g.writeStartObject();
            }
            g.writeFieldName("client_metrics");
            com.dropbox.core.stone.StoneSerializers.list(SyncTimingStats.Serializer.INSTANCE).serialize(value.clientMetrics, g);
            g.writeFieldName("platform");
            com.dropbox.core.stone.StoneSerializers.string().serialize(value.platform, g);
            g.writeFieldName("app_version");
            com.dropbox.core.stone.StoneSerializers.string().serialize(value.appVersion, g);
            if (!collapse) {
                g.writeEndObject();
            }
        }

        @Override
        public ClientMetricBatch deserialize(com.fasterxml.jackson.core.JsonParser p, boolean collapsed) {
            try {
                String tag = null;
                if (!collapsed) {
                    // Only the uncollapsed form starts its object here and may carry a .tag field.
                    // This struct has no subtypes, so any tag is rejected below.
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
                }
                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }
                List<SyncTimingStats> f_clientMetrics = null;
                String f_platform = null;
                String f_appVersion = null;
                // Reads fields in any order until the object's closing token. Unknown fields are
                // skipped, and a repeated field keeps its last value.
                while (p.currentToken() == com.fasterxml.jackson.core.JsonToken.FIELD_NAME) {
                    String field = p.currentName();
                    p.nextToken();
                    if ("client_metrics".equals(field)) {
                        f_clientMetrics = com.dropbox.core.stone.StoneSerializers.list(SyncTimingStats.Serializer.INSTANCE).deserialize(p);
                    } else if ("platform".equals(field)) {
                        f_platform = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
                    } else if ("app_version".equals(field)) {
                        f_appVersion = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
                    } else {
                        com.dropbox.core.stone.StoneSerializer.skipValue(p);
                    }
                }
                // Missing fields are reported as parse errors that name the field. A platform
                // outside the pattern instead surfaces as the constructor's
                // IllegalArgumentException.
                if (f_clientMetrics == null) {
                    throw new JsonParseException(p, "Required field \"client_metrics\" missing.");
                }
                if (f_platform == null) {
                    throw new JsonParseException(p, "Required field \"platform\" missing.");
                }
                if (f_appVersion == null) {
                    throw new JsonParseException(p, "Required field \"app_version\" missing.");
                }
                ClientMetricBatch value = new ClientMetricBatch(f_clientMetrics,
                    f_platform,
                    f_appVersion);
                if (!collapsed) {
                    com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
                }
                com.dropbox.core.stone.StoneDeserializerLogger.log(value, value.toJson());
                return value;
            } catch (Throwable t) {
                // Rethrows whatever was caught unchanged and unwrapped, including checked
                // IOException and JsonParseException, even though deserialize declares no checked
                // exceptions.
                throw sneakyThrow(t);
            }
        }

        /**
         * Rethrows a checked exception without declaring it.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased at runtime, so the original throwable is
            // thrown as is. The RuntimeException return type only lets callers write throw
            // sneakyThrow(t).
            throw (T) thrown;
        }
    }
}
