package valsavik.device.action;

import com.fasterxml.jackson.core.JsonParseException;

import valsavik.a8.JsonGenerator;
import valsavik.a8.JsonParser;
import valsavik.a8.JsonToken;

import java.io.IOException;
import java.util.Arrays;

// An action reported by a device, described by its action type.
public class DeviceAction {
    public final ActionType action;

    public DeviceAction(ActionType action) {
        // The action is required; a null would break serialization and equality.
        if (action == null) {
            throw new IllegalArgumentException("Required value for 'action' is null");
        }
        this.action = action;
    }

    public DeviceAction() {
        // The no-argument form uses UNKNOWN_ACTION, the same default the parser uses when the
        // field is absent.
        this(ActionType.UNKNOWN_ACTION);
    }

    public String toJson() {
        return DeviceActionSerializer.INSTANCE.k(this, true);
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
            DeviceAction other = (DeviceAction) that;
            return (this.action == other.action || this.action.equals(other.action));
        }
        return false;
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[] {this.action});
    }

    public String toString() {
        return DeviceActionSerializer.INSTANCE.k(this, false);
    }

    public static class DeviceActionSerializer extends valsavik.g6.e<DeviceAction> {
        public static final DeviceActionSerializer INSTANCE = new DeviceActionSerializer();

        @Override
        public void u(DeviceAction value, JsonGenerator generator, boolean collapse) throws IOException
        {
            if (!collapse) {
                generator.t1();
            }
            {
                // The action is always written, as a bare string tag from ActionTypeSerializer.
                generator.H("action");
                ActionType.ActionTypeSerializer.INSTANCE.l(value.action, generator);
            }
            if (!collapse) {
                generator.E();
            }
        }

        @Override
        public DeviceAction t(JsonParser parser, boolean collapsed) throws IOException
        {
            String tag = null;
            if (!collapsed) {
                valsavik.g6.c.h(parser);
                tag = valsavik.g6.a.r(parser);
            }
            if (tag != null) {
                throw new JsonParseException(parser, "No subtype found that matches tag: \"" + tag + "\"");
            }

            // Stays UNKNOWN_ACTION when the action field is absent.
            ActionType action = ActionType.UNKNOWN_ACTION;
            while (parser.s() == JsonToken.FIELD_NAME) {
                String field = (parser.r());
                parser.o0();

                if ("action".equals(field)) {
                    // Unknown tags come back as OTHER, so this never leaves action null.
                    action = ActionType.ActionTypeSerializer.INSTANCE.a(parser);
                } else {
                    // Unrecognized fields are skipped so extra fields do not fail the parse.
                    valsavik.g6.c.p(parser);
                }
            }
            DeviceAction value = new DeviceAction(action);
            if (!collapsed) {
                valsavik.g6.c.e(parser);
            }
            valsavik.g6.b.a(value, value.toJson());
            return value;
        }
    }
}
