/*
 * Keeps the DbxRawClientV2 given at construction in one public final field.
 */
package valsavik.delegate;

import com.dropbox.core.v2.DbxRawClientV2;

public class DelegatingWrapper {
  public final DbxRawClientV2 delegate;

  public DelegatingWrapper(DbxRawClientV2 delegate) {
    this.delegate = delegate;
  }
}
