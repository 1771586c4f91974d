/*
 * Holds one parsed JSON value and its path, and converts it to a Java type on request. Each expect
 * method checks the runtime type. It returns the converted value, or it throws the exception that
 * createException builds from the message. Callers walk a document by chaining calls, as in
 * expectObject().get(key).expectString().
 */
package valsavik.json.extraction;

import com.dropbox.common.json.JsonExtractionException;

import java.util.Map;

/**
 * A value of parsed JSON (json-simple's maps, lists, strings, numbers, booleans or null), with
 * the path it was read at.
 */
public final class JsonValue extends ExtractionContext<Object> {

    public JsonValue(Object value) {
        // A value made without a path is treated as the root, with an empty path that children
        // extend.
        this(value, "");
    }

    public JsonValue(Object value, String path) {
        super(value, path);
    }

    public JsonObject expectObject() throws JsonExtractionException {
        if (value instanceof Map) {
            return new JsonObject((Map<?, ?>) value, path);
        }
        throw createException("expecting an object");
    }

    public String expectString() throws JsonExtractionException {
        if (value instanceof String) {
            return (String) value;
        }
        throw createException("expecting a string");
    }

    /**
     * A JSON null gives null; any other value must be a string.
     */
    public String expectStringOrNull() throws JsonExtractionException {
        return value == null ? null : expectString();
    }

    public int expectInt() throws JsonExtractionException {
        if (value instanceof Number) {
            long number = ((Number) value).longValue();
            // Accepts only whole numbers that fit in an int. For example, 3.0 gives 3, while 3.5
            // and 3000000000 both throw.
            if (number == ((Number) value).doubleValue() && number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE) {
                return (int) number;
            }
        }
        throw createException("expecting an integer");
    }

    public boolean expectBoolean() throws JsonExtractionException {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        throw createException("expecting a boolean");
    }
}
