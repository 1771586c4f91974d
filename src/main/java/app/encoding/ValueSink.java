package app.encoding;

import java.io.IOException;

/**
 * Encoder context used in an object value.
 */

public interface ValueSink {
  /**
   * Encodes a boolean value.
   *
   * @param value The value to encode.
   * @throws IOException In case of an error.
   */
  ValueSink encodeBoolean(final boolean value) throws IOException;

  /**
   * Encodes a String value.
   *
   * @param value The value to encode.
   * @throws IOException In case of an error.
   */
  ValueSink encodeString(String value) throws IOException;
}
