package valsavik.analytics3;

import java.util.Arrays;
import java.util.List;

import valsavik.analytics2.BaseEvent;

/**
 * Batch event; counts are logged as whole-number decimal strings.
 */
public class UdclBatchEvent extends BaseEvent {
  public static final List<String> TAGS = Arrays.asList("active");

  public UdclBatchEvent() {
    super("udcl.batch", TAGS, true);
  }

  /**
   * @deprecated setCountSent(long) should be used instead, setting this value to a double will result in loss of precision
   */
  @Deprecated
  public UdclBatchEvent setCountSent(double countSent) {
    // The cast drops the fraction, so 2.9 becomes 2, and NaN becomes 0.
    return setCountSent((long) countSent);
  }

  public UdclBatchEvent setCountSent(long countSent) {
    withValue("count_sent", java.lang.Long.toString(countSent));
    return this;
  }

  public UdclBatchEvent setMessage(String mangledMessage) {
    withValue("message", mangledMessage);
    return this;
  }
}
