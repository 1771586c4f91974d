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
 * Represents a release channel of the client build.
 */
public enum BuildChannel {
    INTERNAL,
    BETA,
    EXTERNAL,
    OTHER;
    BuildChannel() {
    }

    public static class Serializer extends UnionSerializer<BuildChannel> {
        public static final BuildChannel.Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(BuildChannel value, JsonGenerator g) throws IOException {
            // Ordinals 0 to 2 map to fixed names, so constants must keep their order; OTHER is
            // written as "other".
            switch (value.ordinal()) {
                case 0:
                    g.x1("internal");
                    break;
                case 1:
                    g.x1("beta");
                    break;
                case 2:
                    g.x1("external");
                    break;
                default:
                    g.x1("other");
            }
        }

        @Override
        public BuildChannel deserialize(JsonParser p) throws IOException, JsonParseException {
            boolean collapsed = false;
            String tag;
            // A bare string is the collapsed form; otherwise the tag is read from inside an
            // object.
            if (p.s() == JsonToken.VALUE_STRING) {
                tag = StoneSerializer.i(p);
                p.o0();
                collapsed = true;
            }
            else {
                StoneSerializer.h(p);
                tag = CompositeSerializer.r(p);
            }

            // The object form has to carry a ".tag" field.
            if (tag == null) {
                throw new JsonParseException(p, "Required field missing: .tag");
            }
            else {
                BuildChannel value;
                if ("internal".equals(tag)) {
                    value = BuildChannel.INTERNAL;
                }
                else {
                    if ("beta".equals(tag)) {
                        value = BuildChannel.BETA;
                    }
                    else {
                        if ("external".equals(tag)) {
                            value = BuildChannel.EXTERNAL;
                        }
                        else {
                            // Any unknown channel becomes OTHER, so new server values do not cause
                            // a parse failure.
                            value = BuildChannel.OTHER;
                        }
                    }
                }

                // Only the object form has trailing fields and a closing token to consume.
                if (!collapsed) {
                    StoneSerializer.o(p);
                    StoneSerializer.e(p);
                }
                return value;
            }
        }
    }
}
