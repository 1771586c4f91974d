/*
 * Models a three-way tagged choice and converts it to and from JSON with a Stone union serializer
 * on Jackson. CHECK and OTHER carry no data and are normally the shared constants, while CONFIRM
 * holds a string list checked by confirm(). Reading accepts a bare tag string or an object with a
 * ".tag" field and maps any unrecognised tag to OTHER_CHOICE; writing produces the same shapes.
 * toString goes through the serializer, so printed values match the JSON form.
 */
package valsavik.prompts;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.UnionSerializer;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * A choice tagged as check, confirm (with a list of items) or other.
 */
public final class ActionChoice {

    /**
     * Shared instance with tag {@code Tag.CHECK}.
     */
    public static final ActionChoice CHECK_CHOICE = new ActionChoice().ofTag(Tag.CHECK);

    /**
     * Shared instance with tag {@code Tag.OTHER}.
     */
    public static final ActionChoice OTHER_CHOICE = new ActionChoice().ofTag(Tag.OTHER);

    /**
     * Selects the active case; equals and the serializer switch on it.
     */
    public Tag tag;
    /**
     * Set only for CONFIRM through ofTagAndItems; stays null for CHECK and OTHER.
     */
    public List<String> items;

    /**
     * Creates a choice with tag {@code Tag.CONFIRM}.
     *
     * @param items The items to confirm.
     * @return Instance of {@code ActionChoice} with {@code tag()} is {@code Tag.CONFIRM}
     * @throws IllegalArgumentException if {@code items} is {@code null} or an item in the list is
     *     {@code null}
     */
    public static ActionChoice confirm(List<String> items) {
        if (items == null) {
            throw new IllegalArgumentException("Value is null");
        }
        // Null elements are rejected too, e.g. ["a", null] throws before any instance is made.
        for (String item : items) {
            if (item == null) {
                throw new IllegalArgumentException("An item in list is null");
            }
        }
        return new ActionChoice().ofTagAndItems(Tag.CONFIRM, items);
    }

    /**
     * Returns the items of the given instance, {@code null} unless its tag is {@code Tag.CONFIRM}.
     */
    public static List getItems(ActionChoice instance) {
        // Hands back the stored list itself, not a copy, so changes made through it alter the
        // instance.
        return instance.items;
    }

    /**
     * Returns a tag that determines the field that is currently set for this instance.
     */
    public Tag getTag() {
        return tag;
    }

    /**
     * Ignores the receiver's own fields and returns a fresh instance with only the tag set.
     */
    public final ActionChoice ofTag(Tag t) {
        ActionChoice result = new ActionChoice();
        result.tag = t;
        return result;
    }

    /**
     * Keeps the list reference as given rather than copying it.
     */
    public final ActionChoice ofTagAndItems(Tag t, List<String> u) {
        ActionChoice result = new ActionChoice();
        result.tag = t;
        result.items = u;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj instanceof ActionChoice) {
            ActionChoice other = (ActionChoice) obj;
            if (this.tag != other.tag) {
                return false;
            }
            // Tags already match here, so only CONFIRM compares further data; the data-less cases
            // are equal by tag alone.
            switch (tag) {
                case CHECK: return true;
                case CONFIRM:
                    return (this.items == other.items) || (this.items.equals(other.items));
                case OTHER: return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For CHECK and OTHER items is null, which Arrays.hashCode accepts.
        return Arrays.hashCode(new Object[] {tag, items});
    }

    @Override
    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends UnionSerializer<ActionChoice> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public ActionChoice deserialize(JsonParser p) throws IOException, JsonParseException {
            boolean collapsed;
            String tag;
            // A bare string such as "check" is the collapsed form; the parser moves past it so the
            // caller sees the next token.
            if (p.currentToken() == JsonToken.VALUE_STRING) {
                collapsed = true;
                tag = StoneSerializer.getStringValue(p);
                p.nextToken();
            }
            else {
                collapsed = false;
                StoneSerializer.expectStartObject(p);
                tag = CompositeSerializer.readTag(p);
            }
            if (tag == null) {
                throw new JsonParseException(p, "Required field missing: .tag");
            }
            ActionChoice value;
            if ("check".equals(tag)) {
                value = CHECK_CHOICE;
            }
            else if ("confirm".equals(tag)) {
                // CONFIRM data sits in a field also named "confirm", e.g.
                // {".tag":"confirm","confirm":["a","b"]}, and passes through confirm() so null
                // elements are rejected.
                StoneSerializer.expectField("confirm", p);
                value = ActionChoice.confirm(StoneSerializers.list(StoneSerializers.string()).deserialize(p));
            }
            else {
                // Any other tag, including an unknown one, yields OTHER_CHOICE instead of failing.
                value = OTHER_CHOICE;
            }
            // In object form, leftover fields, such as those of an unknown case, are skipped
            // before the closing brace is required.
            if (!collapsed) {
                StoneSerializer.skipFields(p);
                StoneSerializer.expectEndObject(p);
            }
            return value;
        }

        @Override
        public void serialize(ActionChoice value, JsonGenerator g) throws IOException {
            switch (value.getTag()) {
                case CHECK:
                    g.writeString("check");
                    break;
                case CONFIRM:
                    g.writeStartObject();
                    writeTag("confirm", g);
                    g.writeFieldName("confirm");
                    // CONFIRM is written as an object with its tag and item array; CHECK and OTHER
                    // are written as bare strings.
                    StoneSerializers.list(StoneSerializers.string()).serialize(ActionChoice.getItems(value), g);
                    g.writeEndObject();
                    break;
                case OTHER:
                    g.writeString("other");
                    break;
            }
        }
    }

    /**
     * Discriminating tag type for {@link ActionChoice}.
     */
    public static enum Tag {
        CHECK,
        CONFIRM,
        OTHER;
        public static Tag[] allTags() {
            return new Tag[] {CHECK, CONFIRM, OTHER};
        }
    }
}
