/*
 * Collects event fields on a shared AppEvent builder through chained with* calls. On execute it
 * builds the event and sends it through the client's logUserEvent. Each with* method forwards its
 * argument to the matching builder setter and returns the same wrapper, so the calls can be
 * chained in any order before execute.
 */
package valsavik.sharing;

public class SharingRequestBuilderWrapper {
  public final LogEventsClient client;

  /**
   * Builds from whatever the builder holds at call time. This method does not reset the builder,
   * so a later execute starts from the same settings unless they are overwritten.
   */
  public void execute() {
    AppEvent event = this.builder.build();
    this.client.logUserEvent(event);
  }

  /**
   * Fails fast, naming the parameter, when either dependency is null; both fields are therefore
   * non-null after construction.
   */
  public SharingRequestBuilderWrapper(LogEventsClient _client, AppEvent.AppEventBuilder _builder) {
    if (_client == null) {
      throw new NullPointerException("_client");
    }
    this.client = _client;
    if (_builder == null) {
      throw new NullPointerException("_builder");
    }
    this.builder = _builder;
  }

  /**
   * Values pass through unchanged, and any checking is left to the builder's setters.
   */
  public SharingRequestBuilderWrapper withAccountId(String accountId) {
    this.builder.setAccountId(accountId);
    return this;
  }

  public SharingRequestBuilderWrapper withActionSurface(String actionSurface) {
    this.builder.setActionSurface(actionSurface);
    return this;
  }

  public SharingRequestBuilderWrapper withAnalyticsId(String analyticsId) {
    this.builder.setAnalyticsId(analyticsId);
    return this;
  }

  public SharingRequestBuilderWrapper withApplicationName(String applicationName) {
    this.builder.setApplicationName(applicationName);
    return this;
  }

  public SharingRequestBuilderWrapper withBuildChannel(BuildChannel buildChannel) {
    this.builder.setBuildChannel(buildChannel);
    return this;
  }

  public SharingRequestBuilderWrapper withBuildnoVersion(String buildnoVersion) {
    this.builder.setBuildnoVersion(buildnoVersion);
    return this;
  }

  public SharingRequestBuilderWrapper withContext(String context) {
    this.builder.setContext(context);
    return this;
  }

  public SharingRequestBuilderWrapper withDeviceId(String deviceId) {
    this.builder.setDeviceId(deviceId);
    return this;
  }

  public SharingRequestBuilderWrapper withDeviceType(String deviceType) {
    this.builder.setDeviceType(deviceType);
    return this;
  }

  public SharingRequestBuilderWrapper withEventAction(String eventAction) {
    this.builder.setEventAction(eventAction);
    return this;
  }

  public SharingRequestBuilderWrapper withEventName(String eventName) {
    this.builder.setEventName(eventName);
    return this;
  }

  public SharingRequestBuilderWrapper withEventObject(String eventObject) {
    this.builder.setEventObject(eventObject);
    return this;
  }

  public SharingRequestBuilderWrapper withHostId(String hostId) {
    this.builder.setHostId(hostId);
    return this;
  }

  public SharingRequestBuilderWrapper withPlatform(String platform) {
    this.builder.setPlatform(platform);
    return this;
  }

  public SharingRequestBuilderWrapper withPlatformVersion(String platformVersion) {
    this.builder.setPlatformVersion(platformVersion);
    return this;
  }

  /**
   * The reference is final, but every with* call mutates the builder it points to.
   */
  public final AppEvent.AppEventBuilder builder;
}
