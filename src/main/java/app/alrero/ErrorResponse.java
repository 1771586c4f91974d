package app.alrero;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

/**
 * Immutable error value; both fields are required and never null once constructed.
 */
public class ErrorResponse {

    public final ErrorTag status;

    public final String err;

    public ErrorResponse(ErrorTag status,
                         String err) {
        if (status == null) {
            throw new IllegalArgumentException("Required value for 'status' is null");
        }
        this.status = status;
        if (err == null) {
            throw new IllegalArgumentException("Required value for 'err' is null");
        }
        this.err = err;
    }

    /**
     * Defaults match what the deserializer uses when a field is absent: UNKNOWN_ERROR and an empty
     * message.
     */
    public ErrorResponse() {
        this(ErrorTag.UNKNOWN_ERROR,
            "");
    }

    public String toJson() {
        return ErrorResponse.Serializer.INSTANCE.k((ErrorResponse)this, true);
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
            ErrorResponse other = (ErrorResponse) obj;
            // Both fields are non-null by construction, so calling equals on this side cannot
            // throw.
            return ((this.status == other.status) || (this.status.equals(other.status))) && ((this.err == other.err) || (this.err.equals(other.err)));
        }

        return false;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new java.lang.Object[] {this.status, this.err});
    }

    @Override
    public String toString() {
        return ErrorResponse.Serializer.INSTANCE.k((ErrorResponse)this, false);
    }

    public static class Serializer extends valsavik.g6.e<ErrorResponse> {
        public static final ErrorResponse.Serializer INSTANCE = new ErrorResponse.Serializer();

        @Override
        public ErrorResponse t(valsavik.a8.g p, boolean collapsed) {
            ErrorResponse r;
            try {
                String tag = null;
                // In collapsed mode the caller has already consumed the object start, so no tag is
                // read here.
                if (!collapsed) {
                    valsavik.g6.c.h(p);
                    tag = valsavik.g6.a.r(p);
                }

                // This type has no subtypes, so any tag present in the input is rejected.
                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }

                /* default */ ErrorTag status = ErrorTag.UNKNOWN_ERROR;

                /* default */ String err = "";

                // Fields may come in any order; unknown fields are skipped, and a repeated field
                // keeps its last value.
                while (p.s() == valsavik.a8.i.FIELD_NAME) {
                    String field = p.r();
                    p.o0();

                    if ("status".equals(field)) {
                        status = ErrorTag.ErrorTagSerializer.serializer.a(p);
                    } else if ("err".equals(field)) {
                        err = valsavik.g6.d.j().a(p);
                    } else {
                        valsavik.g6.c.p(p);
                    }
                }

                r = new ErrorResponse(status, err);

                if (!collapsed) {
                    valsavik.g6.c.e(p);
                }
                // The finished object is passed along with its JSON form right after construction,
                // before it is returned.
                valsavik.g6.b.a(r, r.toJson());
            } catch (Throwable t) { throw rethrow(t); }

            return r;
        }

        @Override
        public void u(ErrorResponse value, valsavik.a8.e dump, boolean collapsed) throws IOException {
            if (!collapsed) {
                dump.t1();
            }

            // Both fields are always written because neither can be null.
            if (true) {
                dump.H("status");
                ErrorTag.ErrorTagSerializer.serializer.l(value.status, dump);
            }

            if (true) {
                dump.H("err");
                valsavik.g6.d.j().l(value.err, dump);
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
