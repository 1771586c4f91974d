package app.encoding;

import java.io.IOException;

/**
 * An object encoder context used to encode into object.
 */
public interface FieldEncoder {
  /**
   * Encodes a 32-bit integer to the context.
   *
   * @param field The field descriptor.
   * @param value The 32-bit integer value.
   * @return The context.
   * @throws IOException In case of an error.
   */
  FieldEncoder encodeInt(final FieldDescriptor field, final int value) throws IOException;

  /**
   * Encodes an object to the context.
   *
   * @param field The field descriptor.
   * @param value The object value.
   * @return The context.
   * @throws IOException In case of an error.
   */
  FieldEncoder encodeObject(final FieldDescriptor field, final Object value) throws IOException;

  /**
   * Encodes a 64-bit integer to the context.
   *
   * @param field The field descriptor.
   * @param value The 64-bit integer value.
   * @return The context.
   * @throws IOException In case of an error.
   */
  FieldEncoder encodeLong(final FieldDescriptor field, final long value) throws IOException;
}
