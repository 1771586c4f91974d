package valsavik.json.extraction;

import com.dropbox.common.json.JsonExtractionException;

/**
 * Reads a value from an extraction context.
 */
public abstract class FieldReader<T> {
    /**
     * Subclasses produce a typed value from the given JSON value.
     */
    public abstract T extract(JsonValue value) throws JsonExtractionException;
}
