package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.util.Arrays;

/**
 * Struct with two required fields. The constructor and the parser both reject null, so equals can
 * call equals on either field.
 */
public class FolderSharingResult {

    // struct valsavik.sharing.FolderSharingResult

    public final valsavik.prompts.Result result;
    public final KeyVerificationResult sharingStatus;

    public valsavik.prompts.Result getResult() {
        return this.result;
    }

    public KeyVerificationResult getSharingStatus() {
        return this.sharingStatus;
    }

    public String toJsonString() {
        return Serializer.instance.k(this, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class match, not instanceof, so a subclass instance is never equal to a base
        // instance.
        if (obj.getClass().equals(this.getClass())) {
            FolderSharingResult other = (FolderSharingResult)obj;
            return (this.result == other.result || this.result.equals(other.result)) && (this.sharingStatus == other.sharingStatus || this.sharingStatus.equals(other.sharingStatus));
        }
        return false;
    }

    /**
     * Both arguments are required; null throws IllegalArgumentException before the object is
     * usable.
     */
    public FolderSharingResult(valsavik.prompts.Result result, KeyVerificationResult sharingStatus) {
        if (result == null) {
            throw new IllegalArgumentException("Required value for 'result' is null");
        }
        this.result = result;
        if (sharingStatus == null) {
            throw new IllegalArgumentException("Required value for 'sharingStatus' is null");
        }
        this.sharingStatus = sharingStatus;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.result, this.sharingStatus});
    }

    @Override
    public String toString() {
        return Serializer.instance.k(this, false);
    }

    public static class Serializer
    extends valsavik.g6.StructSerializer<FolderSharingResult> {
        public static final Serializer instance = new Serializer();

        public Serializer() {
        }

        @Override
        public void u(FolderSharingResult value, valsavik.a8.JsonGenerator g, boolean collapse) throws IOException {
            if (!collapse) {
                g.t1();
            }
            g.H("result");
            valsavik.prompts.Result.Serializer.INSTANCE.l(value.result, g);
            g.H("sharing_status");
            KeyVerificationResult.Serializer.INSTANCE.l(value.sharingStatus, g);
            if (!collapse) {
                g.E();
            }
        }

        @Override
        public FolderSharingResult t(valsavik.a8.JsonParser p, boolean collapsed) throws IOException {
            String tag = null;
            // When collapsed, the caller has already consumed the opening and any tag.
            if (!collapsed) {
                valsavik.g6.c.h(p);
                tag = valsavik.g6.a.r(p);
            }
            // A tag on this struct means a subtype was expected, and none exists.
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
            }
            valsavik.prompts.Result result = null;
            KeyVerificationResult sharingStatus = null;
            // Reads fields in any order. A repeated field keeps its last value, and unknown fields
            // are skipped.
            while (p.s() == valsavik.a8.JsonToken.FIELD_NAME) {
                String field = p.r();
                p.o0();
                if ("result".equals(field)) {
                    result = valsavik.prompts.Result.Serializer.INSTANCE.a(p);
                    continue;
                }
                if ("sharing_status".equals(field)) {
                    sharingStatus = KeyVerificationResult.Serializer.INSTANCE.a(p);
                    continue;
                }
                valsavik.g6.c.p(p);
            }
            // Missing fields are reported here with the JSON name rather than failing later in the
            // constructor.
            if (result == null) {
                throw new JsonParseException(p, "Required field \"result\" missing.");
            }
            if (sharingStatus == null) {
                throw new JsonParseException(p, "Required field \"sharing_status\" missing.");
            }
            FolderSharingResult value = new FolderSharingResult(result, sharingStatus);
            if (!collapsed) {
                valsavik.g6.c.e(p);
            }
            // Runs after construction and receives both the value and its JSON text.
            valsavik.g6.b.a(value, value.toJsonString());
            return value;
        }
    }

}
