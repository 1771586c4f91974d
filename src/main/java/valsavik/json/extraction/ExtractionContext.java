/*
 * Pairs a value with its path, so that an extraction error can report where it occurred.
 */
package valsavik.json.extraction;

import com.dropbox.common.json.JsonExtractionException;

/**
 * Provides the context to extract a value.
 */
public abstract class ExtractionContext<T> {

    public final T value;
    public final String path;

    public ExtractionContext(T value, String path) {
        this.value = value;
        this.path = path;
    }

    /**
     * The built exception carries this context's path and value along with the message.
     */
    public JsonExtractionException createException(String message) {
        return new JsonExtractionException(path, message, value);
    }
}
