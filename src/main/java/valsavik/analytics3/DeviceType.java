/*
 * Device form factors that DeviceFieldsEvent records by constant name.
 */
package valsavik.analytics3;

public enum DeviceType {
  OTHER,
  PHONE,
  TABLET;

  DeviceType() {}
}
