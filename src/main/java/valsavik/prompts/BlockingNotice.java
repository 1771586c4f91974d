/*
 * Extends the notice content with a required id and a blocking flag and converts it to and from
 * JSON objects through a Stone struct serializer on Jackson. The constructor hands title, text,
 * learn-more value and optional confirmation text to the parent, then validates the id. Reading
 * takes fields in any order, skips unknown ones, demands every required one and builds the notice
 * through the constructor; writing emits fields in a fixed order and leaves out a null
 * confirmation text. toJson and toString both reuse the serializer, with pretty and compact output
 * respectively.
 */
package valsavik.prompts;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.StoneDeserializerLogger;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.stone.StructSerializer;
import com.dropbox.core.stone.CompositeSerializer;

import java.io.IOException;
import java.util.Arrays;

/**
 * A notice that carries an id and a blocking flag in addition to its content.
 */
public class BlockingNotice extends NoticeContent {

    /**
     * ID to identify this notice.
     */
    public final String noticeId;

    /**
     * Whether the notice is blocking.
     */
    public final boolean blocking;

    /**
     * A notice that carries an id and a blocking flag in addition to its content.
     *
     * @param title The title of the notice.
     * @param text The notice text.
     * @param learnMore The "learn more" value of the notice.
     * @param noticeId ID to identify this notice. Must not be {@code null}.
     * @param blocking Whether the notice is blocking.
     * @param confirmText Optional confirmation text, may be {@code null}.
     */
    public BlockingNotice(String title, String text, String learnMore, String noticeId,
                          boolean blocking, String confirmText) {
        // The parent constructor runs first, so the id check below happens after the shared fields
        // are set.
        super(title, text, learnMore, confirmText);
        // Only the id is checked here; blocking is a primitive and cannot be null.
        if (noticeId == null) {
            throw new IllegalArgumentException("Required value for 'id' is null");
        }
        this.noticeId = noticeId;
        this.blocking = blocking;
    }

    /**
     * Returns a String that represents the JSON encoding of this object.
     */
    public String toJson() {
        return Serializer.INSTANCE.serialize(this, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // BlockingNotice even with identical fields.
        if (!obj.getClass().equals(getClass())) {
            return false;
        }
        BlockingNotice other = (BlockingNotice) obj;
        // Compares all six values; each string matches when it is the same reference or equal by
        // value, and confirmText also matches when both sides are null.
        return (this.title == other.title || this.title.equals(other.title))
            && (this.text == other.text || this.text.equals(other.text))
            && (this.learnMore == other.learnMore || this.learnMore.equals(other.learnMore))
            && (this.noticeId == other.noticeId || this.noticeId.equals(other.noticeId))
            && this.blocking == other.blocking
            && (this.confirmText == other.confirmText || (this.confirmText != null && this.confirmText.equals(other.confirmText)));
    }

    @Override
    public int hashCode() {
        // Folds id and flag into the parent's hash with the usual 31 multiplier, so notices
        // differing only in these fields usually hash apart.
        int hashCode = Arrays.hashCode(new Object[] {noticeId, blocking});
        return super.hashCode() * 31 + hashCode;
    }

    @Override
    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends StructSerializer<BlockingNotice> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public BlockingNotice deserialize(JsonParser p, boolean collapsed) throws IOException, JsonParseException {
            // Every field starts null, and the boxed Boolean lets a missing "blocking" be told
            // apart from false.
            String title = null;
            String text = null;
            String learnMore = null;
            String noticeId = null;
            Boolean blocking = null;
            String confirmText = null;
            String tag;
            // When collapsed, the fields sit inside an object the caller already opened, so no
            // brace or tag is read here.
            if (!collapsed) {
                StoneSerializer.expectStartObject(p);
                tag = CompositeSerializer.readTag(p);
            }
            else {
                tag = null;
            }
            // A ".tag" would name a subtype, and this struct has none, so any tag is rejected.
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
            }
            // Fields may come in any order; each value is read after stepping past its name, and
            // the loop stops at the closing brace.
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                String field = p.currentName();
                p.nextToken();
                if ("title".equals(field)) {
                    title = StoneSerializers.string().deserialize(p);
                }
                else if ("text".equals(field)) {
                    text = StoneSerializers.string().deserialize(p);
                }
                else if ("learn_more".equals(field)) {
                    learnMore = StoneSerializers.string().deserialize(p);
                }
                else if ("id".equals(field)) {
                    noticeId = StoneSerializers.string().deserialize(p);
                }
                else if ("blocking".equals(field)) {
                    blocking = StoneSerializers.boolean_().deserialize(p);
                }
                else if ("confirm_text".equals(field)) {
                    // An explicit JSON null for "confirm_text" is accepted and leaves the value
                    // null.
                    confirmText = StoneSerializers.nullable(StoneSerializers.string()).deserialize(p);
                }
                else {
                    // Unknown keys are skipped so extra fields do not break parsing.
                    StoneSerializer.skipValue(p);
                }
            }
            // Every field except confirm_text is required; e.g.
            // {"title":"T","text":"X","learn_more":"L","id":"n1"} passes these checks until it
            // fails at "blocking".
            if (title == null) {
                throw new JsonParseException(p, "Required field \"title\" missing.");
            }
            if (text == null) {
                throw new JsonParseException(p, "Required field \"text\" missing.");
            }
            if (learnMore == null) {
                throw new JsonParseException(p, "Required field \"learn_more\" missing.");
            }
            if (noticeId == null) {
                throw new JsonParseException(p, "Required field \"id\" missing.");
            }
            if (blocking == null) {
                throw new JsonParseException(p, "Required field \"blocking\" missing.");
            }
            // Built only after all checks pass, so unboxing blocking cannot hit null.
            BlockingNotice answer = new BlockingNotice(title, text, learnMore, noticeId, blocking, confirmText);
            // The closing brace is required only in object form, after every field has been
            // consumed.
            if (!collapsed) {
                StoneSerializer.expectEndObject(p);
            }
            // Each parsed notice is passed along with its pretty JSON to the deserializer logger.
            StoneDeserializerLogger.log(answer, answer.toJson());
            return answer;
        }

        @Override
        public void serialize(BlockingNotice obj, JsonGenerator g, boolean collapsed) throws IOException {
            // Mirrors the collapsed reading: fields are written without braces when the caller
            // owns the enclosing object.
            if (!collapsed) {
                g.writeStartObject();
            }
            g.writeFieldName("title");
            StoneSerializers.string().serialize(obj.title, g);
            g.writeFieldName("text");
            StoneSerializers.string().serialize(obj.text, g);
            g.writeFieldName("learn_more");
            StoneSerializers.string().serialize(obj.learnMore, g);
            g.writeFieldName("id");
            StoneSerializers.string().serialize(obj.noticeId, g);
            g.writeFieldName("blocking");
            StoneSerializers.boolean_().serialize(obj.blocking, g);
            // A null confirmation text is omitted rather than written as null; reading treats the
            // absent field as null, so the notice round-trips to an equal value.
            if (obj.confirmText != null) {
                g.writeFieldName("confirm_text");
                StoneSerializers.nullable(StoneSerializers.string()).serialize(obj.confirmText, g);
            }
            if (!collapsed) {
                g.writeEndObject();
            }
        }
    }
}
