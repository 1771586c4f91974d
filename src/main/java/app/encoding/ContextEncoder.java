package app.encoding;

import java.io.IOException;

/**
 * A common datum encoder interface used across encoders.
 */
public interface ContextEncoder<TValue, TContext> {
  /**
   * Encodes the value into the context.
   *
   * @param value The value.
   * @param context The context.
   * @throws IOException In case of any error.
   */
  void encode(final TValue value, final TContext context) throws IOException;
}
