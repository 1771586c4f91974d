package app.stream;

import valsavik.api.ApiContext;

public class ChannelRef {
  public final ApiContext channel;
  public ChannelRef(ApiContext channel) {
    this.channel = channel;
  }
}
