package valsavik.delegate;

import valsavik.api.ApiContext;

public class DelegatingWrapper {
  public final ApiContext delegate;

  /**
   * Stores the given ApiContext as is, null included; the field never changes afterwards.
   */
  public DelegatingWrapper(ApiContext delegate) {
    this.delegate = delegate;
  }
}
