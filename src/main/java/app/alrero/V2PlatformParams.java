package app.alrero;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.UnionSerializer;

import java.io.IOException;

/**
 * Potential platform specific info
 */
public final class V2PlatformParams {
    /**
     * Discriminating tag type for {@link V2PlatformParams}.
     *
     * <p> Values are:
     *
     * <dl>
     *   <dd>{@link PlatformTag#MOBILE}</dd>
     *   <dd>{@link PlatformTag#DESKTOP}</dd>
     *   <dd>{@link PlatformTag#OTHER}</dd>
     * </dl>
     */
    public enum PlatformTag {
        /**
         * Serialized as the tag "mobile"; the parser matches that exact lowercase string.
         */
        MOBILE,       // mobile info
        DESKTOP,      // desktop info
        OTHER;        // any type
    }


    // union field mobile: mobile device info
    // union field desktop: desktop machine/OS info
    public PlatformTag tag;
    /**
     * Set only when tag is MOBILE; null for every other tag.
     */
    public DeviceInfo mobile;
    /**
     * Set only when tag is DESKTOP; null for every other tag.
     */
    public MachineInfo desktop;


    /**
     * Any type.
     */
    public static final V2PlatformParams other = new V2PlatformParams().withTag(PlatformTag.OTHER);


    /**
     * Returns the tag for this instance.
     *
     * <p> This class is a tagged union. Use the tag to determine which field
     * is active.
     *
     * @return the tag for this instance
     */
    public PlatformTag getTag () {
        // Never null for instances built by the factories or the parser, but a plain new instance
        // has a null tag.
        return this.tag;
    }

    /**
     * Returns an instance of {@code V2PlatformParams} that has its tag set to
     * {@link PlatformTag#MOBILE}.
     *
     * @param value  mobile info
     *
     * @return instance of {@code V2PlatformParams} with its tag set to {@code
     *     MOBILE}
     *
     * @throws IllegalArgumentException  if {@code value} is {@code null}
     */
    public static V2PlatformParams ofMobile (DeviceInfo value) {
        // Rejecting null here keeps equals safe, since equals calls mobile.equals without a null
        // check.
        if (value == null) {
            throw new IllegalArgumentException("Value is null");
        }
        return new V2PlatformParams().withMobile(PlatformTag.MOBILE, value);
    }

    /**
     * Returns an instance of {@code V2PlatformParams} that has its tag set to
     * {@link PlatformTag#DESKTOP}.
     *
     * @param value  desktop machine/OS info
     *
     * @return instance of {@code V2PlatformParams} with its tag set to {@code
     *     DESKTOP}
     *
     * @throws IllegalArgumentException  if {@code value} is {@code null}
     */
    public static V2PlatformParams ofDesktop (MachineInfo value) {
        if (value == null) {
            throw new IllegalArgumentException("Value is null");
        }
        return new V2PlatformParams().withDesktop(PlatformTag.DESKTOP, value);
    }

    /**
     * Returns a JSON string representation of this object.
     *
     * @return JSON string representation of the JSON object
     */
    @Override
    public String toString () {
        // The false argument asks for compact output, unlike toJson elsewhere which passes true.
        return PlatformSerializer.INSTANCE.serialize(this, false);
    }

    @Override
    public boolean equals (Object obj) {
        if (obj == this) {
            return true;
        }
        else if (obj == null) {
            return false;
        }
        else if (obj instanceof V2PlatformParams) {
            // The cast is accepted for any subclass, but the class is final so only exact
            // instances reach here.
            V2PlatformParams other = (V2PlatformParams) obj;
            if (this.tag != other.tag) {
                return false;
            }
            // Switching on a null tag throws NullPointerException, so comparing two bare instances
            // without a tag fails here.
            switch (tag) {
                case MOBILE:
                    // Dereferences this.mobile without a null check; factory-built instances never
                    // hold null here.
                    return (this.mobile == other.mobile) || (this.mobile.equals(other.mobile));
                case DESKTOP:
                    return (this.desktop == other.desktop) || (this.desktop.equals(other.desktop));
                default:
                    // Any two OTHER values are equal regardless of field contents.
                    return true;    // OTHER
            }
        }
        else {
            return false;
        }
    }

    @Override
    public int hashCode () {
        // Hashes all three fields, so an OTHER instance that somehow carried a payload would hash
        // differently from the shared constant while still comparing equal.
        return java.util.Arrays.hashCode(new Object[] {this.tag, this.mobile, this.desktop});
    }

    /**
     * Returns a fresh instance rather than changing this one; the receiver is only used as a way
     * to call the builder.
     */
    public final V2PlatformParams withTag (PlatformTag t) {
        V2PlatformParams r = new V2PlatformParams();
        r.tag = t;
        return r;
    }

    /**
     * Does not check that t is DESKTOP; callers must pair the tag and payload correctly.
     */
    public final V2PlatformParams withDesktop (PlatformTag t, MachineInfo value) {
        V2PlatformParams r = new V2PlatformParams();
        r.tag = t;
        r.desktop = value;
        return r;
    }

    /**
     * Does not check that t is MOBILE; callers must pair the tag and payload correctly.
     */
    public final V2PlatformParams withMobile (PlatformTag t, DeviceInfo value) {
        V2PlatformParams r = new V2PlatformParams();
        r.tag = t;
        r.mobile = value;
        return r;
    }


    /**
     * JSON serializer for {@link V2PlatformParams}.
     */
    public static class PlatformSerializer extends UnionSerializer<V2PlatformParams> {
        public static final PlatformSerializer INSTANCE = new PlatformSerializer();

        @Override
        public void serialize (V2PlatformParams value, JsonGenerator g)
            throws IOException
        {
            switch (value.getTag()) {
                case MOBILE:
                    // The payload's fields are written inline beside the tag inside a single
                    // object, which is why the nested serializer is called with collapse set to
                    // true.
                    g.writeStartObject();
                    writeTag("mobile", g);
                    DeviceInfo.Serializer.INSTANCE.serialize(value.mobile, g, true);
                    g.writeEndObject();
                    break;
                case DESKTOP:
                    g.writeStartObject();
                    writeTag("desktop", g);
                    MachineInfo.MachineInfoSerializer.serializer.serialize(value.desktop, g, true);
                    g.writeEndObject();
                    break;
                default:
                    // OTHER is written as a bare string rather than an object, matching the
                    // collapsed form the parser accepts.
                    g.writeString("other");
                    break;
            }
        }

        @Override
        public V2PlatformParams deserialize (JsonParser p)
            throws IOException
        {
            boolean collapsed;
            String tag;
            // A bare string is the tag alone with no payload; an object carries the tag as a field
            // along with the payload fields.
            if (p.currentToken() == JsonToken.VALUE_STRING) {
                collapsed = true;
                tag = StoneSerializer.getStringValue(p);
                // Moves past the string token, since no closing brace follows in this form.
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
            V2PlatformParams value;
            // A bare "mobile" string would reach here and try to read payload fields that are not
            // present.
            if ("mobile".equals(tag)) {
                value = V2PlatformParams.ofMobile(DeviceInfo.Serializer.INSTANCE.deserialize(p, true));
            }
            else if ("desktop".equals(tag)) {
                value = V2PlatformParams.ofDesktop(MachineInfo.MachineInfoSerializer.serializer.deserialize(p, true));
            }
            else {
                // Unknown tags fall back to the shared OTHER constant instead of failing, so newer
                // tags still parse.
                value = V2PlatformParams.other;
            }
            if (!collapsed) {
                // Skips any leftover fields before the closing brace is consumed.
                StoneSerializer.skipFields(p);
                StoneSerializer.expectEndObject(p);
            }
            return value;
        }
    }

}
