/*
 * Error kinds reported by CacheErrorEvent; MISSING_START is the only one.
 */
package valsavik.analytics3;

public enum CacheErrorType {
  MISSING_START;

  CacheErrorType() {}
}
