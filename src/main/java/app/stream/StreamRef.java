/*
 * Wraps a single DbxRawClientV2 in a public final field.
 */
package app.stream;

import com.dropbox.core.v2.DbxRawClientV2;

public class StreamRef {
  public final DbxRawClientV2 stream;
  public StreamRef(DbxRawClientV2 stream) {
    this.stream = stream;
  }
}
