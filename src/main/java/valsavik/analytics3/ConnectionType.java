/*
 * Network connection kinds that DeviceFieldsEvent records by constant name.
 */
package valsavik.analytics3;

public enum ConnectionType {
  NONE,
  WIFI,
  CELLULAR;

  ConnectionType() {}
}
