/*
 * Builds the udcl.cache_error event, tagged active, recording a dropped-log count, an error type
 * and a message as strings through withValue; each setter returns this for chaining.
 */
package valsavik.analytics3;

import java.util.Arrays;
import java.util.List;

import valsavik.analytics2.BaseEvent;

public class CacheErrorEvent extends BaseEvent {
  public static final List<String> TAGS = Arrays.asList("active");

  public CacheErrorEvent() {
    super("udcl.cache_error", TAGS, true);
  }

  /**
   * @deprecated setCountLogsDropped(long) should be used instead, setting this value to a double will result in loss of precision
   */
  @Deprecated
  public CacheErrorEvent setCountLogsDropped(double countLogsDropped) {
    // The cast drops the fraction toward zero, so 2.9 is recorded as 2; NaN becomes 0, and values
    // outside the long range clamp to Long.MIN_VALUE or Long.MAX_VALUE.
    return setCountLogsDropped((long) countLogsDropped);
  }

  public CacheErrorEvent setCountLogsDropped(long countLogsDropped) {
    // Stored as decimal text, so 42 becomes "42".
    withValue("count_logs_dropped", java.lang.Long.toString(countLogsDropped));
    return this;
  }

  public CacheErrorEvent setErrorType(CacheErrorType mangledErrorType) {
    withValue("error_type", mangledErrorType.toString());
    return this;
  }

  public CacheErrorEvent setMessage(String mangledMessage) {
    withValue("message", mangledMessage);
    return this;
  }
}
