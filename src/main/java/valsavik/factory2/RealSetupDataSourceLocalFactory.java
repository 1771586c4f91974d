package valsavik.factory2;

import valsavik.keyset.SecurePreferences;
import valsavik.rb.e;
import valsavik.rb.i;

import io.valt.valtandroid.data.authenticated.eligible.enrolled.DeviceEnrolledDataSourceLocal;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.RealSetupDataSourceLocal;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.AutoLockDataSourceLocal;

public final class RealSetupDataSourceLocalFactory implements e<RealSetupDataSourceLocal> {
  public final i<DeviceEnrolledDataSourceLocal> deviceEnrolledProvider;

  public final i<AutoLockDataSourceLocal> autoLockProvider;

  public final i<SecurePreferences> ioDispatcherProvider;

  public RealSetupDataSourceLocalFactory(i<DeviceEnrolledDataSourceLocal> deviceEnrolledProvider,
      i<AutoLockDataSourceLocal> autoLockProvider,
      i<SecurePreferences> ioDispatcherProvider) {
    this.deviceEnrolledProvider = deviceEnrolledProvider;
    this.autoLockProvider = autoLockProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public RealSetupDataSourceLocal get() {
    return newInstance(deviceEnrolledProvider.get(), autoLockProvider.get(), ioDispatcherProvider.get());
  }

  public static RealSetupDataSourceLocalFactory create(
      i<DeviceEnrolledDataSourceLocal> deviceEnrolledProvider,
      i<AutoLockDataSourceLocal> autoLockProvider,
      i<SecurePreferences> ioDispatcherProvider) {
    return new RealSetupDataSourceLocalFactory(deviceEnrolledProvider, autoLockProvider, ioDispatcherProvider);
  }

  public static RealSetupDataSourceLocal newInstance(DeviceEnrolledDataSourceLocal deviceEnrolled,
      AutoLockDataSourceLocal autoLock, SecurePreferences ioDispatcher) {
    return new RealSetupDataSourceLocal(deviceEnrolled, autoLock, ioDispatcher);
  }
}
