/*
 * Wraps a parsed JSON object map together with its path, so that failed field reads can report
 * where they failed. get requires the key and getOrNull allows it to be absent.
 */
package valsavik.json.extraction;

import com.dropbox.common.json.JsonExtractionException;

import java.util.Map;

/**
 * A JSON object, whose fields are read by key.
 */
public final class JsonObject extends ExtractionContext<Map<?, ?>> {

    public JsonObject(Map<?, ?> value, String path) {
        super(value, path);
    }

    /**
     * The key must be present; its value may be a JSON null.
     */
    public JsonValue get(String key) throws JsonExtractionException {
        if (!value.containsKey(key)) {
            throw createException("missing field \"" + key + "\"");
        }
        return getOrNull(key);
    }

    /**
     * Null when the key is absent; a present JSON null gives a value holding null.
     */
    public JsonValue getOrNull(String key) {
        // The child path appends a slash and the key, so key "name" under path "/user" gives
        // "/user/name".
        return value.containsKey(key) ? new JsonValue(value.get(key), path + "/" + key) : null;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
