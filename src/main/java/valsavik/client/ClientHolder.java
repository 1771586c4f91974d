/*
 * Wraps a single Dropbox raw API client in a public final field.
 */
package valsavik.client;

import com.dropbox.core.v2.DbxRawClientV2;

public class ClientHolder {
  public final DbxRawClientV2 client;

  public ClientHolder(DbxRawClientV2 client) {
    this.client = client;
  }
}
