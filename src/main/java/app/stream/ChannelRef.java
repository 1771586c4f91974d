/*
 * Wraps a single DbxRawClientV2 in a public final field.
 */
package app.stream;

import com.dropbox.core.v2.DbxRawClientV2;

public class ChannelRef {
  public final DbxRawClientV2 channel;
  public ChannelRef(DbxRawClientV2 channel) {
    this.channel = channel;
  }
}
