/*
 * Coarse battery levels, including UNKNOWN, that DeviceFieldsEvent records by constant name.
 */
package valsavik.analytics3;

public enum BatteryLevel {
  UNKNOWN,
  LOW,
  MEDIUM,
  HIGH;

  BatteryLevel() {}
}
