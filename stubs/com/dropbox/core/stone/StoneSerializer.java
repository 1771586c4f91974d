// Stand-in for the outside SDK's Stone serializer base (members the callers use only), on Jackson core.
package com.dropbox.core.stone;

import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public abstract class StoneSerializer<T> {
    private static final JsonFactory JSON = new JsonFactory();

    public abstract void serialize(T value, JsonGenerator g) throws IOException;

    public abstract T deserialize(JsonParser p) throws IOException;

    public String serialize(T value, boolean pretty) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            serialize(value, out, pretty);
        } catch (IOException e) {
            throw new IllegalStateException("Impossible I/O exception", e);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public void serialize(T value, OutputStream out, boolean pretty) throws IOException {
        JsonGenerator g = JSON.createGenerator(out, JsonEncoding.UTF8);
        if (pretty) {
            g.useDefaultPrettyPrinter();
        }
        serialize(value, g);
        g.flush();
    }

    public T deserialize(InputStream in) throws IOException {
        JsonParser p = JSON.createParser(in);
        p.nextToken();
        return deserialize(p);
    }

    public T deserialize(String json) throws IOException {
        JsonParser p = JSON.createParser(json);
        p.nextToken();
        return deserialize(p);
    }

    public static void expectStartObject(JsonParser p) throws IOException {
        if (p.currentToken() != JsonToken.START_OBJECT) {
            throw new JsonParseException(p, "expected object value.");
        }
        p.nextToken();
    }

    public static void expectEndObject(JsonParser p) throws IOException {
        if (p.currentToken() != JsonToken.END_OBJECT) {
            throw new JsonParseException(p, "expected end of object value.");
        }
        p.nextToken();
    }

    public static void expectField(String name, JsonParser p) throws IOException {
        if (p.currentToken() != JsonToken.FIELD_NAME || !name.equals(p.currentName())) {
            throw new JsonParseException(p, "expected field '" + name + "', but was: '" + p.currentName() + "'");
        }
        p.nextToken();
    }

    public static String getStringValue(JsonParser p) throws IOException {
        if (p.currentToken() != JsonToken.VALUE_STRING) {
            throw new JsonParseException(p, "expected string value, but was " + p.currentToken());
        }
        return p.getText();
    }

    public static void skipFields(JsonParser p) throws IOException {
        while (p.currentToken() != null && !p.currentToken().isStructEnd()) {
            if (p.currentToken().isStructStart()) {
                p.skipChildren();
                p.nextToken();
            } else if (p.currentToken() == JsonToken.FIELD_NAME) {
                p.nextToken();
            } else if (p.currentToken().isScalarValue()) {
                p.nextToken();
            } else {
                throw new JsonParseException(p, "Can't skip token: " + p.currentToken());
            }
        }
    }

    public static void skipValue(JsonParser p) throws IOException {
        if (p.currentToken().isStructStart()) {
            p.skipChildren();
            p.nextToken();
        } else if (p.currentToken().isScalarValue()) {
            p.nextToken();
        } else {
            throw new JsonParseException(p, "Can't skip JSON value token: " + p.currentToken());
        }
    }
}
