/*
 * Lists the error outcomes of a metric request as a plain enum and maps each constant to and from
 * a lowercase JSON tag. Deserialization accepts either a bare string or an object carrying .tag,
 * while serialization always writes the bare string.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

public enum MetricError {

    INVALID_METRIC, // tag: invalid_metric

    INVALID_PLATFORM, // tag: invalid_platform

    INVALID_APP_VERSION, // tag: invalid_app_version

    NOT_ENROLLED, // tag: not_enrolled

    OTHER; // tag: other

    public static MetricError[] allValues() {
        return new MetricError[]{
            INVALID_METRIC,
            INVALID_PLATFORM,
            INVALID_APP_VERSION,
            NOT_ENROLLED,
            OTHER
        };
    }

    public static class Serializer extends com.dropbox.core.stone.UnionSerializer<MetricError>{
        public static final Serializer INSTANCE = new Serializer();
        @Override
        public MetricError deserialize(com.fasterxml.jackson.core.JsonParser p) throws IOException {
            MetricError value;

            boolean collapsed;
            String tag;
            if (p.currentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_STRING) {
                collapsed = true;
                tag = com.dropbox.core.stone.StoneSerializer.getStringValue(p);
                p.nextToken();
            } else {
                collapsed = false;
                com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
            }
            if (tag == null) {
                throw new JsonParseException(p, "Required field missing: .tag");
            }
            // Tag matching is exact and case-sensitive; any unrecognised tag, for example
            // "Invalid_metric", becomes OTHER instead of failing.
            if ("invalid_metric".equals(tag)) {
                value = INVALID_METRIC;
            }
            else if ("invalid_platform".equals(tag)) {
                value = INVALID_PLATFORM;
            }
            else if ("invalid_app_version".equals(tag)) {
                value = INVALID_APP_VERSION;
            }
            else if ("not_enrolled".equals(tag)) {
                value = NOT_ENROLLED;
            }
            else {
                value = OTHER;
            }
            // For the object form, extra fields beside .tag are skipped before the closing brace
            // is required, so {".tag":"not_enrolled","detail":1} still parses to NOT_ENROLLED.
            if (!collapsed) {
                com.dropbox.core.stone.StoneSerializer.skipFields(p);
                com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
            }
            return value;
        }
        @Override
        public void serialize(MetricError obj, com.fasterxml.jackson.core.JsonGenerator g) throws IOException {
            // Each constant writes only its tag string, the collapsed form that deserialize reads
            // back into the same constant.
            switch (obj) {
                case INVALID_METRIC: {
                    g.writeString("invalid_metric");
                    break;
                }
                case INVALID_PLATFORM: {
                    g.writeString("invalid_platform");
                    break;
                }
                case INVALID_APP_VERSION: {
                    g.writeString("invalid_app_version");
                    break;
                }
                case NOT_ENROLLED: {
                    g.writeString("not_enrolled");
                    break;
                }
                case OTHER: {
                    g.writeString("other");
                    break;
                }
            }
        }
    }
}
