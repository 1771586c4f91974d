package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

/**
 * A closed set of error tags with no values; the parser maps any tag it does not recognise to
 * OTHER.
 */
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

    public static class Serializer extends valsavik.g6.f<MetricError>{
        public static final Serializer INSTANCE = new Serializer();
        @Override
        public MetricError a(valsavik.a8.g p) throws IOException {
            MetricError value;

            boolean collapsed;
            String tag;
            if (p.s() == valsavik.a8.i.VALUE_STRING) {
                collapsed = true;
                tag = valsavik.g6.c.i(p);
                p.o0();
            } else {
                collapsed = false;
                valsavik.g6.c.h(p);
                tag = valsavik.g6.a.r(p);
            }
            if (tag == null) {
                throw new JsonParseException(p, "Required field missing: .tag");
            }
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
                // Unknown tags fall back to OTHER instead of failing, so new server values still
                // parse.
                value = OTHER;
            }
            // Only the object form has a brace to close; any other fields in it are skipped first.
            if (!collapsed) {
                valsavik.g6.c.o(p);
                valsavik.g6.c.e(p);
            }
            return value;
        }
        @Override
        public void l(MetricError obj, valsavik.a8.e g) throws IOException {
            switch (obj) {
                case INVALID_METRIC: {
                    g.x1("invalid_metric");
                    break;
                }
                case INVALID_PLATFORM: {
                    g.x1("invalid_platform");
                    break;
                }
                case INVALID_APP_VERSION: {
                    g.x1("invalid_app_version");
                    break;
                }
                case NOT_ENROLLED: {
                    g.x1("not_enrolled");
                    break;
                }
                case OTHER: {
                    g.x1("other");
                    break;
                }
            }
        }
    }
}
