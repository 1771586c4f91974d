package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import valsavik.a8.JsonGenerator;
import valsavik.a8.JsonParser;
import valsavik.a8.JsonToken;
import valsavik.g6.CompositeSerializer;
import valsavik.g6.StoneSerializer;
import valsavik.g6.UnionSerializer;

import java.io.IOException;

/**
 * OTHER stands for any tag this version does not know.
 */
public enum ToggleState {
    PRIMARY_ON,
    ALL_ON,
    ALL_OFF,
    OTHER;
    ToggleState() {
    }

    public static class Serializer extends UnionSerializer<ToggleState> {
        public static final ToggleState.Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(ToggleState value, JsonGenerator g) throws IOException {
            // Output is chosen by ordinal, so reordering the constants changes what is written;
            // OTHER and any later constant come out as "other".
            switch (value.ordinal()) {
                case 0:
                    g.x1("primary_on");
                    break;
                case 1:
                    g.x1("all_on");
                    break;
                case 2:
                    g.x1("all_off");
                    break;
                default:
                    g.x1("other");
            }
        }

        @Override
        public ToggleState deserialize(JsonParser p) throws IOException, JsonParseException {
            boolean collapsed = false;
            String tag;
            // Accepts either a bare string tag or an object with a ".tag" field.
            if (p.s() == JsonToken.VALUE_STRING) {
                tag = StoneSerializer.i(p);
                p.o0();
                collapsed = true;
            }
            else {
                StoneSerializer.h(p);
                tag = CompositeSerializer.r(p);
            }

            if (tag == null) {
                throw new JsonParseException(p, "Required field missing: .tag");
            }
            else {
                ToggleState value;
                if ("primary_on".equals(tag)) {
                    value = ToggleState.PRIMARY_ON;
                }
                else {
                    if ("all_on".equals(tag)) {
                        value = ToggleState.ALL_ON;
                    }
                    else {
                        if ("all_off".equals(tag)) {
                            value = ToggleState.ALL_OFF;
                        }
                        else {
                            // Unknown tags fall back to OTHER instead of failing.
                            value = ToggleState.OTHER;
                        }
                    }
                }

                // In object form, any remaining fields are skipped and the end of the object is
                // consumed.
                if (!collapsed) {
                    StoneSerializer.o(p);
                    StoneSerializer.e(p);
                }
                return value;
            }
        }
    }
}
