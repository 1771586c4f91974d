/*
 * Dagger factory that builds an EventManager through AppModule.manager from an EventDispatcher and
 * an EventFacade. Only references are stored at construction. get() resolves the dispatcher, then
 * the facade, and passes both to provideManager, which can also be called directly with ready-made
 * arguments.
 */
package app.di;

import valsavik.dispatch.EventDispatcher;
import valsavik.eventlog.EventFacade;
import valsavik.manager.EventManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ManagerFactory implements Factory<EventManager> {
  public final AppModule module;

  public final Provider<EventDispatcher> dispatcherProvider;

  public final Provider<EventFacade> facadeProvider;

  public ManagerFactory(AppModule module, Provider<EventDispatcher> dispatcherProvider,
      Provider<EventFacade> facadeProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.facadeProvider = facadeProvider;
  }

  @Override
  public EventManager get() {
    // Each call resolves both dependencies again and calls the module again; this class keeps no
    // built manager.
    return provideManager(module, dispatcherProvider.get(), facadeProvider.get());
  }

  public static ManagerFactory create(AppModule module, Provider<EventDispatcher> dispatcherProvider,
      Provider<EventFacade> facadeProvider) {
    return new ManagerFactory(module, dispatcherProvider, facadeProvider);
  }

  public static EventManager provideManager(AppModule instance, EventDispatcher dispatcher,
      EventFacade facade) {
    // The manager is created from the dispatcher and facade; the result is passed through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.manager(dispatcher, facade));
  }
}
