/*
 * Builds RealSetupDataSourceLocal objects for dagger from three stored providers. get() draws one
 * DeviceEnrolledDataSourceLocal, one AutoLockDataSourceLocal and one SecurePreferences value and
 * passes them in that order to newInstance, which calls the constructor. create gives a static
 * route to the same factory constructor.
 */
package valsavik.factory2;

import valsavik.keyset.SecurePreferences;
import dagger.internal.Factory;
import dagger.internal.Provider;

import io.valt.valtandroid.data.authenticated.eligible.enrolled.DeviceEnrolledDataSourceLocal;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.RealSetupDataSourceLocal;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.AutoLockDataSourceLocal;

public final class RealSetupDataSourceLocalFactory implements Factory<RealSetupDataSourceLocal> {
  public final Provider<DeviceEnrolledDataSourceLocal> deviceEnrolledProvider;

  public final Provider<AutoLockDataSourceLocal> autoLockProvider;

  /**
   * This provider's type is SecurePreferences, and its value becomes the third constructor
   * argument of RealSetupDataSourceLocal.
   */
  public final Provider<SecurePreferences> ioDispatcherProvider;

  public RealSetupDataSourceLocalFactory(Provider<DeviceEnrolledDataSourceLocal> deviceEnrolledProvider,
      Provider<AutoLockDataSourceLocal> autoLockProvider,
      Provider<SecurePreferences> ioDispatcherProvider) {
    this.deviceEnrolledProvider = deviceEnrolledProvider;
    this.autoLockProvider = autoLockProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public RealSetupDataSourceLocal get() {
    // Each call queries all three providers in argument order and returns a new object, so nothing
    // is cached here.
    return newInstance(deviceEnrolledProvider.get(), autoLockProvider.get(), ioDispatcherProvider.get());
  }

  public static RealSetupDataSourceLocalFactory create(
      Provider<DeviceEnrolledDataSourceLocal> deviceEnrolledProvider,
      Provider<AutoLockDataSourceLocal> autoLockProvider,
      Provider<SecurePreferences> ioDispatcherProvider) {
    return new RealSetupDataSourceLocalFactory(deviceEnrolledProvider, autoLockProvider, ioDispatcherProvider);
  }

  public static RealSetupDataSourceLocal newInstance(DeviceEnrolledDataSourceLocal deviceEnrolled,
      AutoLockDataSourceLocal autoLock, SecurePreferences ioDispatcher) {
    return new RealSetupDataSourceLocal(deviceEnrolled, autoLock, ioDispatcher);
  }
}
