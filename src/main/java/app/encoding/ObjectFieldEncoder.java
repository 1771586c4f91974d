package app.encoding;

/**
 * The Field object encoder.
 */

public interface ObjectFieldEncoder<T> extends ContextEncoder<T, FieldEncoder> {}
