package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Immutable wrapper around a list of shared folder key requests. An empty list is allowed, but
 * null and null entries are not.
 */
public class RequestBatch {
    public final List<SharedFolderKey> requests;

    public RequestBatch(List<SharedFolderKey> requests) {
        if (requests == null) {
            throw new IllegalArgumentException(
                    "Required value for 'requests' is null");
        }
        // Every element is checked, so one null entry rejects the whole batch. The list is stored
        // without copying.
        for (SharedFolderKey x : requests) {
            if (x == null) {
                throw new IllegalArgumentException(
                        "An item in list 'requests' is null");
            }
        }
        this.requests = requests;
    }

    public String toJsonString() {
        return RequestBatchSerializer.INSTANCE.k(this, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null) return false;
        if (obj.getClass().equals(this.getClass())) {
            RequestBatch other = (RequestBatch) obj;
            // Equality depends only on the list, including element order.
            return (this.requests == other.requests) || (this.requests.equals(other.requests));
        } else return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {requests});
    }

    @Override
    public String toString() {
        return RequestBatchSerializer.INSTANCE.k(this, false);
    }

    static
    public class RequestBatchSerializer extends valsavik.g6.e<RequestBatch> {

        public static final RequestBatchSerializer INSTANCE =
                new RequestBatchSerializer();

        @Override
        public RequestBatch t(valsavik.a8.g p, boolean expectEndObject) {
            try {
                List<SharedFolderKey> requests = null;

                String tag = null;
                if (!expectEndObject) {
                    valsavik.g6.c.h(p);
                    tag = valsavik.g6.a.r(p);
                }
                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }
                // Only "requests" is read, and other fields are skipped so added fields do not
                // break parsing.
                while (p.s() == valsavik.a8.i.FIELD_NAME) {
                    String field = p.r();
                    p.o0();
                    if ("requests".equals(field)) {
                        requests = valsavik.g6.d.f(SharedFolderKey.Serializer.INSTANCE)
                            .a(p);
                    } else {
                        valsavik.g6.c.p(p);
                    }
                }
                // A missing "requests" field is a parse error. An empty JSON array gives an empty
                // batch.
                if (requests == null) {
                    throw new JsonParseException(p, "Required field \"requests\" missing.");
                }
                RequestBatch value = new RequestBatch(requests);
                if (!expectEndObject) {
                    valsavik.g6.c.e(p);
                }
                valsavik.g6.b.a(value, value.toJsonString());
                return value;
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        @Override
        public void u(RequestBatch value, valsavik.a8.e g, boolean collapse)
            throws IOException {
            if (!collapse) {
                g.t1();
            }
            g.H("requests");
            valsavik.g6.d.f(SharedFolderKey.Serializer.INSTANCE)
                .l(value.requests, g);
            if (!collapse) {
                g.E();
            }
        }

        // Throws a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
