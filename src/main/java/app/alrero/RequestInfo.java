/*
 * Records three required strings for a request and converts them to and from a JSON object with
 * "request_ip", "locales" and "user_agent" fields. The constructor rejects nulls. The no-argument
 * constructor and the Serializer's defaults both use empty strings, so parsing an object that
 * lacks a field gives "" for it. Serialization always writes all three fields, and toJson and
 * toString both go through the shared Serializer.INSTANCE.
 */
package app.alrero;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

public class RequestInfo {

    /**
     * {Request IP}
     */
    public final String requestIp;

    /**
     * {Locales}
     */
    public final String locales;

    /**
     * {User Agent}
     */
    public final String userAgent;

    /**
     * Checks run in parameter order, so when requestIp and userAgent are both null the exception
     * names requestIp.
     */
    public RequestInfo(String requestIp,
                       String locales,
                       String userAgent) {
        if (requestIp == null) {
            throw new IllegalArgumentException("Required value for 'requestIp' is null");
        }
        this.requestIp = requestIp;
        if (locales == null) {
            throw new IllegalArgumentException("Required value for 'locales' is null");
        }
        this.locales = locales;
        if (userAgent == null) {
            throw new IllegalArgumentException("Required value for 'userAgent' is null");
        }
        this.userAgent = userAgent;
    }

    public RequestInfo() {
        this("",
            "",
            "");
    }

    public String toJson() {
        // Indented JSON; toString gives the compact form.
        return RequestInfo.Serializer.INSTANCE.serialize((RequestInfo)this, true);
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj.getClass().equals(this.getClass())) {
            RequestInfo other = (RequestInfo) obj;
            // All three fields are non-null after construction, so equals is called without null
            // checks. Comparing getClass keeps subclass instances unequal.
            return ((this.requestIp == other.requestIp) || (this.requestIp.equals(other.requestIp))) && ((this.locales == other.locales) || (this.locales.equals(other.locales))) && ((this.userAgent == other.userAgent) || (this.userAgent.equals(other.userAgent)));
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal instances give equal hashes.
        return java.util.Arrays.hashCode(new java.lang.Object[] {this.requestIp, this.locales, this.userAgent});
    }

    @Override
    public String toString() {
        return RequestInfo.Serializer.INSTANCE.serialize((RequestInfo)this, false);
    }

    public static class Serializer extends com.dropbox.core.stone.StructSerializer<RequestInfo> {
        public static final RequestInfo.Serializer INSTANCE = new RequestInfo.Serializer();

        @Override
        public RequestInfo deserialize(com.fasterxml.jackson.core.JsonParser p, boolean collapsed) {
            RequestInfo r;
            try {
                String tag = null;
                // When collapsed, the caller owns the braces and any tag; otherwise this reads the
                // opening brace and a possible tag.
                if (!collapsed) {
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
                }

                // RequestInfo has no subtypes, so any tag is rejected.
                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }

                /* default */ String requestIp = "";

                /* default */ String locales = "";

                /* default */ String userAgent = "";

                // Reads fields in any order until the closing brace; a repeated field keeps its
                // last value.
                while (p.currentToken() == com.fasterxml.jackson.core.JsonToken.FIELD_NAME) {
                    String field = p.currentName();
                    // Steps onto the value, so the string reader or skipValue starts at the right
                    // token.
                    p.nextToken();

                    if ("request_ip".equals(field)) {
                        requestIp = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
                    } else if ("locales".equals(field)) {
                        locales = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
                    } else if ("user_agent".equals(field)) {
                        userAgent = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
                    } else {
                        // Unknown fields are skipped together with their whole value, nested ones
                        // included.
                        com.dropbox.core.stone.StoneSerializer.skipValue(p);
                    }
                }

                // Built before the closing brace is checked; failures are rethrown unchanged.
                r = new RequestInfo(requestIp, locales, userAgent);

                if (!collapsed) {
                    com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
                }
                // Logs the object together with its JSON from toJson, which serializes it a second
                // time.
                com.dropbox.core.stone.StoneDeserializerLogger.log(r, r.toJson());
            } catch (Throwable t) { throw rethrow(t); }

            return r;
        }

        @Override
        public void serialize(RequestInfo value, com.fasterxml.jackson.core.JsonGenerator dump, boolean collapsed) throws IOException {
            if (!collapsed) {
                dump.writeStartObject();
            }

            // Fields are written unconditionally, in the order request_ip, locales, user_agent.
            if (true) {
                dump.writeFieldName("request_ip");
                com.dropbox.core.stone.StoneSerializers.string().serialize(value.requestIp, dump);
            }

            if (true) {
                dump.writeFieldName("locales");
                com.dropbox.core.stone.StoneSerializers.string().serialize(value.locales, dump);
            }

            if (true) {
                dump.writeFieldName("user_agent");
                com.dropbox.core.stone.StoneSerializers.string().serialize(value.userAgent, dump);
            }

            if (!collapsed) {
                dump.writeEndObject();
            }
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Through an erased unchecked cast, the caught Throwable propagates unchanged.
            throw (T) thrown;
        }
    }
}
