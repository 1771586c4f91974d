package app.alrero;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.util.List;

/**
 * The list may be null, meaning absent; it is kept as passed, without being copied.
 */
public class AssignmentList {

    public final List<Assignment> assignments;

    public AssignmentList(List<Assignment> assignments) {
        // A null list is allowed, but a null element is rejected; an empty list passes unchanged.
        if (assignments != null) {
            for (Assignment item : assignments) {
                if (item == null) {
                    throw new IllegalArgumentException("An item in list 'assignments' is null");
                }
            }
        }
        this.assignments = assignments;
    }

    public AssignmentList() {
        this(null);
    }

    public List<Assignment> getAssignments() {
        return this.assignments;
    }

    public String toJson() {
        return AssignmentList.Serializer.INSTANCE.k((AssignmentList)this, true);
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
            AssignmentList other = (AssignmentList) obj;
            // Two null lists compare equal; a null list never equals a non-null one, even an empty
            // one.
            return ((this.assignments == other.assignments) || ((this.assignments != null) && (this.assignments.equals(other.assignments))));
        }

        return false;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new java.lang.Object[] {this.assignments});
    }

    @Override
    public String toString() {
        return AssignmentList.Serializer.INSTANCE.k((AssignmentList)this, false);
    }

    public static class Serializer extends valsavik.g6.e<AssignmentList> {
        public static final AssignmentList.Serializer INSTANCE = new AssignmentList.Serializer();

        @Override
        public AssignmentList t(valsavik.a8.g p, boolean collapsed) {
            AssignmentList r;
            try {
                String tag = null;
                if (!collapsed) {
                    valsavik.g6.c.h(p);
                    tag = valsavik.g6.a.r(p);
                }

                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }

                /* default */ List<Assignment> assignments = null;

                while (p.s() == valsavik.a8.i.FIELD_NAME) {
                    String field = p.r();
                    p.o0();

                    if ("assignments".equals(field)) {
                        // The list itself may be null in the input; each element is read by
                        // Assignment's serializer.
                        assignments = valsavik.g6.d.h(valsavik.g6.d.f(Assignment.Serializer.INSTANCE)).a(p);
                    } else {
                        valsavik.g6.c.p(p);
                    }
                }

                r = new AssignmentList(assignments);

                if (!collapsed) {
                    valsavik.g6.c.e(p);
                }
                valsavik.g6.b.a(r, r.toJson());
            } catch (Throwable t) { throw rethrow(t); }

            return r;
        }

        @Override
        public void u(AssignmentList value, valsavik.a8.e dump, boolean collapsed) throws IOException {
            if (!collapsed) {
                dump.t1();
            }

            // A null list is left out entirely rather than written as null, so the field is absent
            // on read-back.
            if (value.assignments != null) {
                dump.H("assignments");
                valsavik.g6.d.h(valsavik.g6.d.f(Assignment.Serializer.INSTANCE)).l(value.assignments, dump);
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
