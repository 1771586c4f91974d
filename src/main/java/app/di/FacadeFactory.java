/*
 * Dagger factory that assembles an EventFacade through AppModule.facade from five ContextProvider
 * instances, an EventPayload and a session id source. create() and the constructor only store
 * references, so no dependency is built until get() runs. get() resolves six of its seven
 * providers at call time and forwards them, with the module, to provideFacade.
 */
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

  /**
   * Supplies a ContextProvider over a String-to-Object map, resolved on every get() and passed to
   * the module first.
   */
  public final Provider<ContextProvider<Map<String, Object>>> extrasProvider;

  /**
   * This provider and the three field providers below each yield a ContextProvider of a different
   * analytics3 event type. They reach the module in declaration order, after the map provider.
   */
  public final Provider<ContextProvider<ApplicationFieldsEvent>> applicationFieldsProvider;

  public final Provider<ContextProvider<IdentityFieldsEvent>> identityFieldsProvider;

  public final Provider<ContextProvider<DeviceFieldsEvent>> deviceFieldsProvider;

  public final Provider<ContextProvider<ForeignUserFieldsEvent>> foreignUserFieldsProvider;

  /**
   * Supplies the EventPayload, resolved on each get() and passed just before the session id
   * source.
   */
  public final Provider<EventPayload> eventPayloadProvider;

  /**
   * Because get() never calls this provider's get(), building a facade does not itself create a
   * SessionIdSource.
   */
  public final Provider<SessionIdSource> sessionIdSourceProvider;

  public FacadeFactory(AppModule module,
      Provider<ContextProvider<Map<String, Object>>> extrasProvider,
      Provider<ContextProvider<ApplicationFieldsEvent>> applicationFieldsProvider,
      Provider<ContextProvider<IdentityFieldsEvent>> identityFieldsProvider,
      Provider<ContextProvider<DeviceFieldsEvent>> deviceFieldsProvider,
      Provider<ContextProvider<ForeignUserFieldsEvent>> foreignUserFieldsProvider,
      Provider<EventPayload> eventPayloadProvider, Provider<SessionIdSource> sessionIdSourceProvider) {
    this.module = module;
    this.extrasProvider = extrasProvider;
    this.applicationFieldsProvider = applicationFieldsProvider;
    this.identityFieldsProvider = identityFieldsProvider;
    this.deviceFieldsProvider = deviceFieldsProvider;
    this.foreignUserFieldsProvider = foreignUserFieldsProvider;
    this.eventPayloadProvider = eventPayloadProvider;
    this.sessionIdSourceProvider = sessionIdSourceProvider;
  }

  @Override
  public EventFacade get() {
    // Arguments are evaluated left to right, so providers are resolved in parameter order. If any
    // of them throws, the build stops before AppModule.facade runs.
    return provideFacade(module, extrasProvider.get(), applicationFieldsProvider.get(), identityFieldsProvider.get(), deviceFieldsProvider.get(), foreignUserFieldsProvider.get(), eventPayloadProvider.get(), sessionIdSourceProvider);
  }

  public static FacadeFactory create(AppModule module,
      Provider<ContextProvider<Map<String, Object>>> extrasProvider,
      Provider<ContextProvider<ApplicationFieldsEvent>> applicationFieldsProvider,
      Provider<ContextProvider<IdentityFieldsEvent>> identityFieldsProvider,
      Provider<ContextProvider<DeviceFieldsEvent>> deviceFieldsProvider,
      Provider<ContextProvider<ForeignUserFieldsEvent>> foreignUserFieldsProvider,
      Provider<EventPayload> eventPayloadProvider, Provider<SessionIdSource> sessionIdSourceProvider) {
    // Only wraps the arguments in a new factory; no provider is touched until get().
    return new FacadeFactory(module, extrasProvider, applicationFieldsProvider, identityFieldsProvider, deviceFieldsProvider, foreignUserFieldsProvider, eventPayloadProvider, sessionIdSourceProvider);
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
    // A null from AppModule.facade makes checkNotNullFromProvides throw NullPointerException
    // instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.facade(extras, applicationFields, identityFields, deviceFields, foreignUserFields, eventPayload, sessionIdSource));
  }
}
