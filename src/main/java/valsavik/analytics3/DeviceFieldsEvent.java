/*
 * Builds the pap_schema.device_fields event, tagged active, describing the device: battery level,
 * connection type, model, device type, charging state, locale and uptime. Enums are stored by
 * constant name, the boolean as "true" or "false", and uptime as decimal text, each through
 * withValue. Every setter returns this so the calls can be chained.
 */
package valsavik.analytics3;

import java.util.Arrays;
import java.util.List;

import valsavik.analytics2.BaseEvent;

public class DeviceFieldsEvent extends BaseEvent {
  public static final List<String> TAGS = Arrays.asList("active");

  public DeviceFieldsEvent() {
    super("pap_schema.device_fields", TAGS, true);
  }

  /**
   * A null level throws NullPointerException at toString before anything is stored.
   */
  public DeviceFieldsEvent setDeviceBatteryLevel(BatteryLevel mangledDeviceBatteryLevel) {
    withValue("device_battery_level", mangledDeviceBatteryLevel.toString());
    return this;
  }

  public DeviceFieldsEvent setDeviceConnType(ConnectionType mangledDeviceConnType) {
    withValue("device_conn_type", mangledDeviceConnType.toString());
    return this;
  }

  public DeviceFieldsEvent setDeviceModel(String mangledDeviceModel) {
    withValue("device_model", mangledDeviceModel);
    return this;
  }

  public DeviceFieldsEvent setDeviceType(DeviceType mangledDeviceType) {
    withValue("device_type", mangledDeviceType.toString());
    return this;
  }

  public DeviceFieldsEvent setIsDeviceCharging(boolean mangledIsDeviceCharging) {
    // Stored as text, so the event holds "true" or "false" rather than a boolean.
    withValue("is_device_charging", mangledIsDeviceCharging ? "true" : "false");
    return this;
  }

  public DeviceFieldsEvent setLocale(String mangledLocale) {
    withValue("locale", mangledLocale);
    return this;
  }

  public DeviceFieldsEvent setUptimeSec(long uptimeSec) {
    // A value of 3600 is stored as "3600"; negative values are not rejected.
    withValue("uptime_sec", java.lang.Long.toString(uptimeSec));
    return this;
  }
}
