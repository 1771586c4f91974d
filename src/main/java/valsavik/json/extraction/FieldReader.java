package valsavik.json.extraction;

/**
 * Reads a value from an extraction context.
 */
public abstract class FieldReader<T> {
    /**
     * Subclasses produce a typed value from the given sub-context.
     */
    public abstract T read(ExtractionSubContext context);
}
