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
     * Held by reference, not copied; the constructor only checks it for null items at construction
     * time.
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
        // Validation is all-or-nothing: any failed check throws before the object exists, so a
        // half-built batch is never observed.
        if (clientMetrics == null) {
            throw new IllegalArgumentException("Required value for 'clientMetrics' is null");
        }
        // A null item would break serialization of the list and equals on it, so it is rejected up
        // front; an empty list passes.
        for (SyncTimingStats x : clientMetrics) {
            if (x == null) {
                throw new IllegalArgumentException("An item in list 'clientMetrics' is null");
            }
        }
        this.clientMetrics = clientMetrics;
        if (platform == null) {
            throw new IllegalArgumentException("Required value for 'platform' is null");
        }
        // Pattern.matches requires the whole string to match, so "windows10" or "Mac" is rejected;
        // matching is case-sensitive.
        if (!Pattern.matches("windows|mac|ios|android|chrome|edge|firefox|safari", platform)) {
            throw new IllegalArgumentException("String 'platform' does not match pattern");
        }
        this.platform = platform;
        if (appVersion == null) {
            throw new IllegalArgumentException("Required value for 'appVersion' is null");
        }
        this.appVersion = appVersion;
    }

    /**
     * Same serializer as toString but with the pretty-print flag set.
     */
    public String toJson() {
        return Serializer.INSTANCE.k(this, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj.getClass().equals(this.getClass())) {
            ClientMetricBatch other = (ClientMetricBatch) obj;
            // Field-by-field equality; the list comparison follows List.equals, so element order
            // matters.
            return (this.clientMetrics == other.clientMetrics || this.clientMetrics.equals(other.clientMetrics))
                   && (this.platform == other.platform || this.platform.equals(other.platform))
                   && (this.appVersion == other.appVersion || this.appVersion.equals(other.appVersion));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals: it hashes the same three fields.
        return Arrays.hashCode(new Object[]{this.clientMetrics, this.platform, this.appVersion});
    }

    @Override
    public String toString() {
        return Serializer.INSTANCE.k(this, false);
    }

    public static class Serializer extends valsavik.g6.e<ClientMetricBatch> {

        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void u(ClientMetricBatch value, valsavik.a8.e g,
                      boolean collapse) throws IOException {
            // When collapse is true the caller has already opened the enclosing object, so only
            // the fields are written here.
            if (!collapse) {
                g.t1();
            }
            // Field names are the wire names; they must match the ones read in t below.
            g.H("client_metrics");
            valsavik.g6.d.f(SyncTimingStats.Serializer.INSTANCE).l(value.clientMetrics, g);
            g.H("platform");
            valsavik.g6.d.j().l(value.platform, g);
            g.H("app_version");
            valsavik.g6.d.j().l(value.appVersion, g);
            if (!collapse) {
                g.E();
            }
        }

        @Override
        public ClientMetricBatch t(valsavik.a8.g p, boolean collapsed) {
            try {
                // A tag is only looked for in an uncollapsed object; this type has no subtypes, so
                // any tag found is an error.
                String tag = null;
                if (!collapsed) {
                    valsavik.g6.c.h(p);
                    tag = valsavik.g6.a.r(p);
                }
                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }
                List<SyncTimingStats> f_clientMetrics = null;
                String f_platform = null;
                String f_appVersion = null;
                while (p.s() == valsavik.a8.i.FIELD_NAME) {
                    String field = p.r();
                    // Advances past the field name so the value reader starts on the value token.
                    p.o0();
                    if ("client_metrics".equals(field)) {
                        f_clientMetrics = valsavik.g6.d.f(SyncTimingStats.Serializer.INSTANCE).a(p);
                    } else if ("platform".equals(field)) {
                        f_platform = valsavik.g6.d.j().a(p);
                    } else if ("app_version".equals(field)) {
                        f_appVersion = valsavik.g6.d.j().a(p);
                    } else {
                        // Unknown fields are skipped rather than rejected, so newer servers can
                        // add fields.
                        valsavik.g6.c.p(p);
                    }
                }
                // Each required field is checked after the loop because fields may arrive in any
                // order.
                if (f_clientMetrics == null) {
                    throw new JsonParseException(p, "Required field \"client_metrics\" missing.");
                }
                if (f_platform == null) {
                    throw new JsonParseException(p, "Required field \"platform\" missing.");
                }
                if (f_appVersion == null) {
                    throw new JsonParseException(p, "Required field \"app_version\" missing.");
                }
                // The constructor re-checks items and the platform pattern; its
                // IllegalArgumentException escapes through sneakyThrow.
                ClientMetricBatch value = new ClientMetricBatch(f_clientMetrics,
                    f_platform,
                    f_appVersion);
                if (!collapsed) {
                    valsavik.g6.c.e(p);
                }
                // Runs on every parsed value with its JSON form, after the closing token is
                // consumed.
                valsavik.g6.b.a(value, value.toJson());
                return value;
            } catch (Throwable t) {
                // Lets checked IOException and JsonParseException leave a method that declares
                // none.
                throw sneakyThrow(t);
            }
        }

        /**
         * Rethrows a checked exception without declaring it.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
