/*
 * Dagger factory that builds a UdclImpl from four injected dependencies. Each call to get() asks
 * the event-store, work-queue and user-data providers for an instance right away. The fan-out
 * provider is wrapped in DoubleCheck.lazy instead, so its dependency is only requested when the
 * UdclImpl first uses it, and that one value is then reused. createComponent lets callers that
 * already hold the resolved values construct the component without going through providers.
 */
package valsavik.factory3;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.DoubleCheck;
import dagger.Lazy;
import valsavik.udcl3.MeasureEventStore;
import valsavik.udcl3.MeasureUserData;
import valsavik.udcl3.UdclFanOut;
import valsavik.udcl3.WorkQueue;

public final class ServiceFactory implements Factory<UdclImpl> {
  public final Provider<UdclFanOut> fanOutProvider;
  public final Provider<MeasureEventStore> eventStoreProvider;
  public final Provider<WorkQueue> workQueueProvider;
  public final Provider<MeasureUserData> userDataProvider;

  public ServiceFactory(
      Provider<UdclFanOut> fanOutProvider,
      Provider<MeasureEventStore> eventStoreProvider,
      Provider<WorkQueue> workQueueProvider,
      Provider<MeasureUserData> userDataProvider) {
    this.fanOutProvider = fanOutProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.workQueueProvider = workQueueProvider;
    this.userDataProvider = userDataProvider;
  }
  public static ServiceFactory create(
      Provider<UdclFanOut> fanOutProvider,
      Provider<MeasureEventStore> eventStoreProvider,
      Provider<WorkQueue> workQueueProvider,
      Provider<MeasureUserData> userDataProvider) {
    return new ServiceFactory(fanOutProvider, eventStoreProvider, workQueueProvider, userDataProvider);
  }
  public static UdclImpl createComponent(
      Lazy<UdclFanOut> fanOut,
      MeasureEventStore eventStore,
      WorkQueue workQueue,
      MeasureUserData userData) {
    return new UdclImpl(
    fanOut,
    eventStore,
    workQueue,
    userData);
  }

  @Override
  public UdclImpl get() {
    // DoubleCheck.lazy produces a new Lazy on every get(), so separate UdclImpl instances do not
    // share one memoized fan-out.
    return createComponent(
      DoubleCheck.lazy(fanOutProvider),
      eventStoreProvider.get(),
      workQueueProvider.get(),
      userDataProvider.get());
  }
}
