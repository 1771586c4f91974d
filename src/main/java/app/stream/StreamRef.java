package app.stream;

import valsavik.api.ApiContext;

public class StreamRef {
  public final ApiContext stream;
  public StreamRef(ApiContext stream) {
    this.stream = stream;
  }
}
