package valsavik.device.action;

import com.fasterxml.jackson.core.JsonParseException;

import valsavik.a8.JsonGenerator;
import valsavik.a8.JsonParser;
import valsavik.a8.JsonToken;

import java.io.IOException;
import java.util.Arrays;

// Optional flags marking a folder as a vault and/or a device folder; unset flags are not serialized.
public class VaultFolderFlags {
    public final Boolean isVault;
    public final Boolean isDeviceFolder;

    public VaultFolderFlags(Boolean isVault, Boolean isDeviceFolder) {
        this.isVault = isVault;
        this.isDeviceFolder = isDeviceFolder;
    }

    public VaultFolderFlags() {
        this(null, null);
    }

    public String toJson() {
        return VaultFolderFlagsSerializer.INSTANCE.k(this, true);
    }

    @Override
    public boolean equals(Object that) {
        if (that == this) {
            return true;
        }
        if (that == null) {
            return false;
        }
        if (that.getClass().equals(this.getClass())) {
            VaultFolderFlags other = (VaultFolderFlags) that;
            // Two null flags compare equal; a null flag never equals a set one, in either order.
            return (this.isVault == other.isVault || (this.isVault != null && this.isVault.equals(other.isVault))) && (this.isDeviceFolder == other.isDeviceFolder || (this.isDeviceFolder != null && this.isDeviceFolder.equals(other.isDeviceFolder)));
        }
        return false;
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[] {this.isVault, this.isDeviceFolder});
    }

    public String toString() {
        return VaultFolderFlagsSerializer.INSTANCE.k(this, false);
    }

    public static class VaultFolderFlagsSerializer extends valsavik.g6.e<VaultFolderFlags> {
        public static final VaultFolderFlagsSerializer INSTANCE = new VaultFolderFlagsSerializer();

        @Override
        public void u(VaultFolderFlags value, JsonGenerator generator, boolean collapse) throws IOException
        {
            // In collapsed mode the caller owns the enclosing object, so no braces are written
            // here.
            if (!collapse) {
                generator.t1();
            }
            {
                // A null flag writes no field at all, so absent and null read back identically as
                // null.
                if (value.isVault != null) {
                    generator.H("is_vault");
                    valsavik.g6.d.h(valsavik.g6.d.a()).l(value.isVault, generator);
                }
                if (value.isDeviceFolder != null) {
                    generator.H("is_device_folder");
                    valsavik.g6.d.h(valsavik.g6.d.a()).l(value.isDeviceFolder, generator);
                }
            }
            if (!collapse) {
                generator.E();
            }
        }

        @Override
        public VaultFolderFlags t(JsonParser parser, boolean collapsed) throws IOException
        {
            String tag = null;
            if (!collapsed) {
                valsavik.g6.c.h(parser);
                tag = valsavik.g6.a.r(parser);
            }
            // A non-null tag means the object named a subtype; this type has none, so any tag is
            // rejected.
            if (tag != null) {
                throw new JsonParseException(parser, "No subtype found that matches tag: \"" + tag + "\"");
            }

            Boolean isVault = null;
            Boolean isDeviceFolder = null;
            // Fields may arrive in any order; a field not present leaves its flag null.
            while (parser.s() == JsonToken.FIELD_NAME) {
                String field = (parser.r());
                parser.o0();

                if ("is_vault".equals(field)) {
                    isVault = (Boolean) valsavik.g6.d.h(valsavik.g6.d.a()).a(parser);
                } else if ("is_device_folder".equals(field)) {
                    isDeviceFolder = (Boolean) valsavik.g6.d.h(valsavik.g6.d.a()).a(parser);
                } else {
                    // Unknown fields are skipped so newer payloads with extra fields still parse.
                    valsavik.g6.c.p(parser);
                }
            }
            VaultFolderFlags value = new VaultFolderFlags(isVault, isDeviceFolder);
            if (!collapsed) {
                valsavik.g6.c.e(parser);
            }
            // The parsed value is passed along with its own JSON form after construction.
            valsavik.g6.b.a(value, value.toJson());
            return value;
        }
    }
}
