package app.encoding;

/**
 * Object value encoder encodes an Object into a {@link ValueSink}.
 */

public interface ObjectValueEncoder<T> extends ContextEncoder<T, ValueSink> {}
