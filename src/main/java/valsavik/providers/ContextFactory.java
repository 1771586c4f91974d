/*
 * Dagger factory that builds a new ViewItemPresenter on each get(). It passes in an EventListener
 * and an Optional<InjectedComponent>, each pulled fresh from its provider at that moment.
 */
package valsavik.providers;

import valsavik.analytics2.EventListener;
import valsavik.injection.InjectedComponent;
import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Optional;

public final class ContextFactory implements Factory<ViewItemPresenter>
{
    public final Provider<EventListener> contextProvider;
  public final Provider<Optional<InjectedComponent>> optionalProvider;

  public ContextFactory(final Provider<EventListener> contextProvider, final Provider<Optional<InjectedComponent>> optionalProvider)
  {
    this.contextProvider = contextProvider;
    this.optionalProvider = optionalProvider;
  }

  public static ContextFactory create(final Provider<EventListener> contextProvider,
                                      final Provider<Optional<InjectedComponent>> optionalProvider)
  {
    return new ContextFactory(contextProvider, optionalProvider);
  }

  /**
   * get() delegates to this static path. It can also be called directly with values that are
   * already resolved, bypassing the providers.
   */
  public static ViewItemPresenter newInstance(final EventListener eventListener,
                                              final Optional<InjectedComponent> getAppContext)
  {
    return new ViewItemPresenter(eventListener,
                                    getAppContext);
  }

  @Override
  public ViewItemPresenter get()
  {
    // contextProvider is read before optionalProvider.
    return newInstance(contextProvider.get(), optionalProvider.get());
  }
}
