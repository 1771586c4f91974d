package app.alrero;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.util.Map;

/**
 * The map may be null, meaning absent; a map present in the input must have no null values.
 */
public class MetadataMap {

    public final Map<String, String> metadata;

    public MetadataMap(Map<String, String> metadata) {
        if (metadata != null) {
            // Only values are checked; keys are not inspected here.
            for (String item : metadata.values()) {
                if (item == null) {
                    throw new IllegalArgumentException("An item in map 'metadata' is null");
                }
            }
        }
        this.metadata = metadata;
    }

    public MetadataMap() {
        this(null);
    }

    public Map<String, String> getMetadata() {
        return this.metadata;
    }

    public String toJson() {
        return MetadataMap.Serializer.INSTANCE.k((MetadataMap)this, true);
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj.getClass().equals(this.getClass())) {
            MetadataMap other = (MetadataMap) obj;
            // Null equals null only; a null map never equals an empty map.
            return ((this.metadata == other.metadata) || ((this.metadata != null) && (this.metadata.equals(other.metadata))));
        }

        return false;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new java.lang.Object[] {this.metadata});
    }

    @Override
    public String toString() {
        return MetadataMap.Serializer.INSTANCE.k((MetadataMap)this, false);
    }

    public static class Serializer extends valsavik.g6.e<MetadataMap> {
        public static final MetadataMap.Serializer INSTANCE = new MetadataMap.Serializer();

        @Override
        public MetadataMap t(valsavik.a8.g p, boolean collapsed) {
            MetadataMap r;
            try {
                String tag = null;
                if (!collapsed) {
                    valsavik.g6.c.h(p);
                    tag = valsavik.g6.a.r(p);
                }

                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }

                /* default */ Map<String, String> metadata = null;

                while (p.s() == valsavik.a8.i.FIELD_NAME) {
                    String field = p.r();
                    p.o0();

                    if ("metadata".equals(field)) {
                        // Both the map and its string values go through nullable readers, and a
                        // null value is then rejected by the constructor.
                        metadata = valsavik.g6.d.h(valsavik.g6.d.g(valsavik.g6.d.j())).a(p);
                    } else {
                        valsavik.g6.c.p(p);
                    }
                }

                r = new MetadataMap(metadata);

                if (!collapsed) {
                    valsavik.g6.c.e(p);
                }
                valsavik.g6.b.a(r, r.toJson());
            } catch (Throwable t) { throw rethrow(t); }

            return r;
        }

        @Override
        public void u(MetadataMap value, valsavik.a8.e dump, boolean collapsed) throws IOException {
            if (!collapsed) {
                dump.t1();
            }

            // A null map is omitted from the output, which keeps the round trip consistent with
            // the null default.
            if (value.metadata != null) {
                dump.H("metadata");
                valsavik.g6.d.h(valsavik.g6.d.g(valsavik.g6.d.j())).l(value.metadata, dump);
            }

            if (!collapsed) {
                dump.E();
            }
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
