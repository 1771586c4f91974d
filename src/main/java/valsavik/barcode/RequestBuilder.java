/*
 * Mutable builder that collects a limit and a ConfigSpec through chained setters. The static
 * getters expose both fields, and build hands this builder to a new RequestResult.
 */
package valsavik.barcode;

public final class RequestBuilder {
  public Integer limit;
  public ConfigSpec config;

  public static ConfigSpec getConfig(RequestBuilder builder) {
    return builder.config;
  }

  public static Integer getLimit(RequestBuilder builder) {
    return builder.limit;
  }

  /**
   * The argument is unboxed, so a null Integer throws NullPointerException; a limit of -5 is
   * stored as 2147483643.
   */
  public final RequestBuilder setLimit(Integer limit) {
    // Clear the sign bit so the stored limit is never negative.
    this.limit = limit.intValue() & 0x7fffffff;
    return this;
  }

  public final RequestBuilder setConfig(ConfigSpec config) {
    this.config = config;
    return this;
  }

  public final RequestResult build() {
    return new RequestResult(this, null);
  }
}
