/*
 * Wraps a required list of BlockingNotice values and converts it to and from JSON with the Dropbox
 * stone serializer classes. The nested serializer writes and reads one "details" field, with or
 * without the enclosing object braces depending on the collapse flag. Deserialization builds the
 * result through the public constructor, so parsed instances pass the same null checks as
 * hand-built ones. equals, hashCode and both string methods depend only on that one field.
 */
package valsavik.prompts;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class DetailList {
    public final List<BlockingNotice> details;

    public static class DetailListSerializer extends com.dropbox.core.stone.StructSerializer<DetailList> {
        public static final DetailListSerializer INSTANCE = new DetailListSerializer();
        
        @Override
        public void serialize(DetailList value, com.fasterxml.jackson.core.JsonGenerator generator, boolean collapse) throws IOException {
            // With collapse true only the field pair is written, so the output can join an object
            // opened elsewhere.
            if (!collapse) {
                generator.writeStartObject();
            }
            generator.writeFieldName("details");
            com.dropbox.core.stone.StoneSerializers.list(BlockingNotice.Serializer.INSTANCE).serialize(value.details, generator);
            if (!collapse) {
                generator.writeEndObject();
            }
        }

        @Override
        public DetailList deserialize(com.fasterxml.jackson.core.JsonParser parser, boolean collapse) {
            try {
                List<BlockingNotice> details = null;
                String tag = null;
                if (!collapse) {
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(parser);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(parser);
                }
                // A non-null tag means the input named a subtype, and any tag here is rejected; in
                // collapsed mode no tag is read at all.
                if (null != tag) {
                    throw new JsonParseException(parser, "No subtype found that matches tag: \"" + tag + "\"");
                }
                // Fields may come in any order, unknown ones are skipped, and a repeated "details"
                // key keeps its last value.
                while (com.fasterxml.jackson.core.JsonToken.FIELD_NAME == parser.currentToken()) {
                    String field = parser.currentName();
                    parser.nextToken();
                    if ("details".equals(field)) {
                        details = (List<BlockingNotice>)com.dropbox.core.stone.StoneSerializers.list(BlockingNotice.Serializer.INSTANCE).deserialize(parser);
                    }
                    else {
                        com.dropbox.core.stone.StoneSerializer.skipValue(parser);
                    }
                }
                // The constructor would also reject this, but checking here reports it as a parse
                // error; null items inside the list still fail in the constructor.
                if (null == details) {
                    throw new JsonParseException(parser, "Required field \"details\" missing.");
                }
                DetailList result = new DetailList(details);
                if (!collapse) com.dropbox.core.stone.StoneSerializer.expectEndObject(parser);
                com.dropbox.core.stone.StoneDeserializerLogger.log(result, result.toJsonString());
                return result;
            } catch (Throwable thrown) {
                // Checked exceptions such as JsonParseException leave unchanged through this
                // rethrow even though deserialize declares none.
                throw rethrowUnchecked(thrown);
            }
        }

        // Rethrows any throwable, checked ones included, without declaring it.
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
    
    public String toJsonString() {
        return DetailListSerializer.INSTANCE.serialize(this, true);
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through details; an empty list is accepted.
     */
    public DetailList(List<BlockingNotice> details0) {
        if (null == details0) {
            throw new IllegalArgumentException("Required value for 'details' is null");
        }
        for (BlockingNotice x : details0) {
            if (null == x) {
                throw new IllegalArgumentException("An item in list 'details' is null");
            }
        }
        this.details = details0;
    }

    @Override
    public boolean equals(Object o) {
        boolean r = false;
        if (o == this) {
            r = true;
        }
        else if (null == o) {
            r = false;
        }
        else if ( o.getClass().equals(this.getClass()) ) {
            DetailList v = (DetailList)o;
            // The identity test skips the element-by-element comparison when both objects share
            // one list.
            r = ( this.details == v.details ) || this.details.equals(v.details);
        }
        else {
            r = false;
        }
        return r;
    }

    @Override public int hashCode() {
        // Hashing a one-element array gives 31 plus the list's hash, so an empty list (hash 1)
        // yields 32.
        return Arrays.hashCode(new Object[] {this.details});
    }

    @Override 
    public String toString() {
        // Differs from toJsonString only in the boolean passed to the serializer's string
        // overload.
        return DetailListSerializer.INSTANCE.serialize(this, false);
    }
}
