package app.di;

import app.analytics.ContextProvider;
import app.analytics.EventPayload;
import valsavik.eventlog.EventFacade;
import valsavik.analytics3.ApplicationFieldsEvent;
import valsavik.analytics3.DeviceFieldsEvent;
import valsavik.analytics3.ForeignUserFieldsEvent;
import valsavik.analytics3.IdentityFieldsEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import valsavik.session.SessionIdSource;

import java.util.Map;

public final class FacadeFactory implements Factory<EventFacade> {
  public final AppModule module;

  public final Provider<ContextProvider<Map<String, Object>>> mapProvider;

  public final Provider<ContextProvider<ApplicationFieldsEvent>> firstProvider;

  public final Provider<ContextProvider<IdentityFieldsEvent>> secondProvider;

  public final Provider<ContextProvider<DeviceFieldsEvent>> thirdProvider;

  public final Provider<ContextProvider<ForeignUserFieldsEvent>> fourthProvider;

  public final Provider<EventPayload> fifthProvider;

  public final Provider<SessionIdSource> sixthProvider;

  public FacadeFactory(AppModule module,
      Provider<ContextProvider<Map<String, Object>>> mapProvider,
      Provider<ContextProvider<ApplicationFieldsEvent>> firstProvider,
      Provider<ContextProvider<IdentityFieldsEvent>> secondProvider,
      Provider<ContextProvider<DeviceFieldsEvent>> thirdProvider,
      Provider<ContextProvider<ForeignUserFieldsEvent>> fourthProvider,
      Provider<EventPayload> fifthProvider, Provider<SessionIdSource> sixthProvider) {
    this.module = module;
    this.mapProvider = mapProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
  }

  @Override
  public EventFacade get() {
    // The last provider is passed as-is, not resolved, so the facade can look up the session id
    // later on each use.
    return provideFacade(module, mapProvider.get(), firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider);
  }

  public static FacadeFactory create(AppModule module,
      Provider<ContextProvider<Map<String, Object>>> mapProvider,
      Provider<ContextProvider<ApplicationFieldsEvent>> firstProvider,
      Provider<ContextProvider<IdentityFieldsEvent>> secondProvider,
      Provider<ContextProvider<DeviceFieldsEvent>> thirdProvider,
      Provider<ContextProvider<ForeignUserFieldsEvent>> fourthProvider,
      Provider<EventPayload> fifthProvider, Provider<SessionIdSource> sixthProvider) {
    return new FacadeFactory(module, mapProvider, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider);
  }

  /**
   * sessionIdSource is typed javax.inject.Provider rather than a resolved value, which matches the unresolved
   * provider passed by get().
   */
  public static EventFacade provideFacade(AppModule instance,
      ContextProvider<Map<String, Object>> extras,
      ContextProvider<ApplicationFieldsEvent> applicationFields,
      ContextProvider<IdentityFieldsEvent> identityFields,
      ContextProvider<DeviceFieldsEvent> deviceFields,
      ContextProvider<ForeignUserFieldsEvent> foreignUserFields, EventPayload eventPayload,
      javax.inject.Provider<SessionIdSource> sessionIdSource) {
    return Preconditions.checkNotNullFromProvides(instance.facade(extras, applicationFields, identityFields, deviceFields, foreignUserFields, eventPayload, sessionIdSource));
  }
}
