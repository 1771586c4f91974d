/*
 * Holds an optional list of Assignment values and converts it to and from a JSON object whose one
 * optional field is "assignments". The constructor rejects null elements. Serializer.deserialize
 * gathers the field and builds through that constructor, so parsed input gets the same check.
 * Serializer.serialize writes the field only when the list is non-null.
 */
package app.alrero;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.util.List;

public class AssignmentList {

    /**
     * May be null, meaning the field is absent. The list is stored as passed, not copied, so later
     * changes to it show through equals and hashCode.
     */
    public final List<Assignment> assignments;

    /**
     * A null list is allowed, but a list such as [a, null] throws IllegalArgumentException before
     * anything is stored.
     */
    public AssignmentList(List<Assignment> assignments) {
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
        // Asks the serializer for indented output; toString gives the same fields in compact form.
        return AssignmentList.Serializer.INSTANCE.serialize((AssignmentList)this, true);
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
            return ((this.assignments == other.assignments) || ((this.assignments != null) && (this.assignments.equals(other.assignments))));
        }

        return false;
    }

    @Override
    public int hashCode() {
        // A null list hashes to 31 (31 times 1 plus 0), and an empty list hashes to 32, since an
        // empty List hashes to 1.
        return java.util.Arrays.hashCode(new java.lang.Object[] {this.assignments});
    }

    @Override
    public String toString() {
        return AssignmentList.Serializer.INSTANCE.serialize((AssignmentList)this, false);
    }

    public static class Serializer extends com.dropbox.core.stone.StructSerializer<AssignmentList> {
        public static final AssignmentList.Serializer INSTANCE = new AssignmentList.Serializer();

        @Override
        public AssignmentList deserialize(com.fasterxml.jackson.core.JsonParser p, boolean collapsed) {
            AssignmentList r;
            try {
                String tag = null;
                // When collapsed, the caller has already read the opening brace and any tag, so
                // neither is read here or checked at the end.
                if (!collapsed) {
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
                }

                // This struct has no subtypes, so any tag at all is an error.
                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }

                /* default */ List<Assignment> assignments = null;

                // Fields may come in any order. Unknown names are skipped, and a repeated
                // "assignments" keeps its last value.
                while (p.currentToken() == com.fasterxml.jackson.core.JsonToken.FIELD_NAME) {
                    String field = p.currentName();
                    p.nextToken();

                    if ("assignments".equals(field)) {
                        assignments = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.list(Assignment.AssignmentSerializer.serializer)).deserialize(p);
                    } else {
                        com.dropbox.core.stone.StoneSerializer.skipValue(p);
                    }
                }

                // Building before the closing brace is checked makes a null element fail first.
                // The IllegalArgumentException reaches the caller unchanged through rethrow.
                r = new AssignmentList(assignments);

                if (!collapsed) {
                    com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
                }
                com.dropbox.core.stone.StoneDeserializerLogger.log(r, r.toJson());
            } catch (Throwable t) { throw rethrow(t); }

            return r;
        }

        @Override
        public void serialize(AssignmentList value, com.fasterxml.jackson.core.JsonGenerator dump, boolean collapsed) throws IOException {
            if (!collapsed) {
                dump.writeStartObject();
            }

            if (value.assignments != null) {
                dump.writeFieldName("assignments");
                com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.list(Assignment.AssignmentSerializer.serializer)).serialize(value.assignments, dump);
            }

            if (!collapsed) {
                dump.writeEndObject();
            }
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so the original Throwable is thrown as is.
            // The RuntimeException return type lets callers write throw rethrow(t).
            throw (T) thrown;
        }
    }
}
