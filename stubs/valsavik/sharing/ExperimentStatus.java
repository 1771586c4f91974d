// Stand-in for the server API's deprecation payload type (members the callers use only).
package valsavik.sharing;

import com.dropbox.core.stone.StructSerializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * The callers only carry it inside the error unions, so it holds no fields and its serializer skips what it
 * reads.
 */
public class ExperimentStatus {
    public static class Serializer extends StructSerializer<ExperimentStatus> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(ExperimentStatus value, JsonGenerator g, boolean collapse) throws IOException {
            if (!collapse) {
                g.writeStartObject();
                g.writeEndObject();
            }
        }

        @Override
        public ExperimentStatus deserialize(JsonParser p, boolean collapsed) throws IOException {
            if (!collapsed) {
                expectStartObject(p);
            }
            skipFields(p);
            if (!collapsed) {
                expectEndObject(p);
            }
            return new ExperimentStatus();
        }
    }
}
