/*
 * Wraps a single required string, the passwords path root, as an immutable value and converts it
 * to and from JSON through PasswordsPathRootSerializer. The constructor refuses null. The
 * serializer writes the string under the key passwords_path_root; deserialization reads that key,
 * ignores any others, and fails if it is absent. equals and hashCode depend only on that one
 * string.
 */
package valsavik.sharing;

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

public class PasswordsPathRoot
{
    public final String passwordsPathRoot;

    /**
     * Rejecting null lets equals call equals on the field without a null guard.
     */
    public PasswordsPathRoot(String passwordsPathRoot) {
        if (passwordsPathRoot == null) {
            throw new IllegalArgumentException("Required value for 'passwordsPathRoot' is null");
        }
        this.passwordsPathRoot = passwordsPathRoot;
    }

    /**
     * @return The passwords path root.
     */
    public String getPasswordsPathRoot() {
        return passwordsPathRoot;
    }

    public String toJson() {
        return PasswordsPathRootSerializer.INSTANCE.serialize(this, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        else if (obj.getClass().equals(this.getClass())) {
            PasswordsPathRoot other = (PasswordsPathRoot) obj;
            return ((this.passwordsPathRoot == other.passwordsPathRoot)||(this.passwordsPathRoot.equals(other.passwordsPathRoot)));
        }
        else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes a one-element array, so equal strings give equal hashes, matching equals.
        return java.util.Arrays.hashCode(new Object [] {
            passwordsPathRoot
        }
        );
    }

    @Override
    public String toString() {
        return PasswordsPathRootSerializer.INSTANCE.serialize(this, false);
    }

    public static class PasswordsPathRootSerializer
        extends StructSerializer<PasswordsPathRoot>
    {


        public static final PasswordsPathRootSerializer INSTANCE = new PasswordsPathRootSerializer();

        @Override
        public void serialize(PasswordsPathRoot value, JsonGenerator g, boolean collapse) throws IOException {
            // With collapse true, the caller has already opened the enclosing object, so only the
            // field is written.
            if (!collapse) {
                g.writeStartObject();
            }
            g.writeFieldName("passwords_path_root");
            StoneSerializers.string().serialize(value.passwordsPathRoot, g);
            if (!collapse) {
                g.writeEndObject();
            }
        }

        @Override
        public PasswordsPathRoot deserialize(JsonParser p, boolean collapsed) throws IOException, JsonParseException {
            String tag = null;
            // Only the non-collapsed form reads its own opening brace and a possible tag;
            // collapsed parsing starts directly at the fields.
            if (!collapsed) {
                StoneSerializer.expectStartObject(p);
                tag = CompositeSerializer.readTag(p);
            }
            // There are no subtypes, so any tag present is an error.
            if (tag != null) {
                throw new JsonParseException(p, ("No subtype found that matches tag: \"" + tag)+"\"");
            }
            String f_passwordsPathRoot = null;
            // Unknown keys are skipped, e.g. {"passwords_path_root":"/p","x":1} keeps "/p" and
            // discards x; a repeated key keeps its last value.
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                String field = p.currentName();
                p.nextToken();
                if ("passwords_path_root".equals(field)) {
                    f_passwordsPathRoot = StoneSerializers.string().deserialize(p);
                }
                else {
                    StoneSerializer.skipValue(p);
                }
            }
            // Reported as a parse error here, before the constructor's null check could fire.
            if (f_passwordsPathRoot == null) {
                throw new JsonParseException(p, "Required field \"passwords_path_root\" missing.");
            }
            PasswordsPathRoot value = new PasswordsPathRoot(f_passwordsPathRoot);
            // The closing brace is required only when this method consumed the opening one.
            if (!collapsed) {
                StoneSerializer.expectEndObject(p);
            }
            // The parsed value and its toJson form go to the deserializer logger before the value
            // is returned.
            StoneDeserializerLogger.log(value, value.toJson());
            return value;
        }

    }
}
