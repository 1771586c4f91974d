package valsavik.delegate;

import valsavik.api.ApiContext;

public class DelegatingHolder {
  public final ApiContext delegate;

  /**
   * Stores the given ApiContext as is, null included; the field never changes afterwards.
   */
  public DelegatingHolder(ApiContext delegate) {
    this.delegate = delegate;
  }
}
