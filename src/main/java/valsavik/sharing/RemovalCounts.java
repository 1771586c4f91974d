package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

/**
 * An immutable record of three counts. All three fields are required in JSON, and no range check
 * is applied, so negative counts are kept as given.
 */
public class RemovalCounts {

    public final long numLinksRemoved;

    public final long numSubscriberRemoved;

    public final long numFilesDeleted;

    public RemovalCounts(long numLinksRemoved, long numSubscriberRemoved,
        long numFilesDeleted) {
        this.numLinksRemoved = numLinksRemoved;
        this.numSubscriberRemoved = numSubscriberRemoved;
        this.numFilesDeleted = numFilesDeleted;
    }

    public String serialize() {
        return Serializer.INSTANCE.k(this, true);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj.getClass().equals(this.getClass())) {
            RemovalCounts other = (RemovalCounts) obj;
            return (this.numLinksRemoved == other.numLinksRemoved)
                && (this.numSubscriberRemoved == other.numSubscriberRemoved)
                && (this.numFilesDeleted == other.numFilesDeleted);
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Boxes the longs to feed Arrays.hashCode, so the result stays consistent with equals.
        return java.util.Arrays.hashCode(new Object[] {
            this.numLinksRemoved,
            this.numSubscriberRemoved,
            this.numFilesDeleted
        });
    }

    public String toString() {
        return Serializer.INSTANCE.k(this, false);
    }

    public static class Serializer extends valsavik.g6.e<RemovalCounts>{
        public static final Serializer INSTANCE = new Serializer();

        public RemovalCounts t(valsavik.a8.g p, boolean collapsed) throws IOException {
            String tag = null;
            Long numLinksRemoved = null;
            Long numSubscriberRemoved = null;
            Long numFilesDeleted = null;
            if (!collapsed) {
                valsavik.g6.c.h(p);
                tag = valsavik.g6.a.r(p);
            }
            // A struct with no subtypes; any ".tag" present in the input is rejected.
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag
                    + "\"");
            }
            while (p.s() == valsavik.a8.i.FIELD_NAME) {
                String field = p.r();
                p.o0();
                if ("num_links_removed".equals(field)) {
                    numLinksRemoved = valsavik.g6.d.m().a(p);
                } else if ("num_subscriber_removed".equals(field)) {
                    numSubscriberRemoved = valsavik.g6.d.m().a(p);
                } else if ("num_files_deleted".equals(field)) {
                    numFilesDeleted = valsavik.g6.d.m().a(p);
                } else {
                    // Fields it does not recognise are skipped, so extra server fields are
                    // tolerated. If a field appears twice, the last value wins.
                    valsavik.g6.c.p(p);
                }
            }
            if (numLinksRemoved == null) {
                throw new JsonParseException(p, "Required field \"num_links_removed\" missing.");
            }
            if (numSubscriberRemoved == null) {
                throw new JsonParseException(p, "Required field \"num_subscriber_removed\" missing.");
            }
            if (numFilesDeleted == null) {
                throw new JsonParseException(p, "Required field \"num_files_deleted\" missing.");
            }
            RemovalCounts value = new RemovalCounts(numLinksRemoved, numSubscriberRemoved, numFilesDeleted);
            if (!collapsed) {
                valsavik.g6.c.e(p);
            }
            // Passes the value and its serialized form to a helper once the parse finishes.
            valsavik.g6.b.a(value, value.serialize());
            return value;
        }

        /**
         * When collapsed, the caller has already opened the enclosing object and will close it.
         */
        public void u(RemovalCounts value, valsavik.a8.e g, boolean collapsed) throws IOException {
            if (!collapsed) {
                g.t1();
            }
            g.H("num_links_removed");
            valsavik.g6.d.m().l(value.numLinksRemoved, g);
            g.H("num_subscriber_removed");
            valsavik.g6.d.m().l(value.numSubscriberRemoved, g);
            g.H("num_files_deleted");
            valsavik.g6.d.m().l(value.numFilesDeleted, g);
            if (!collapsed) {
                g.E();
            }
        }
    }
}
