/*
 * Surfaces that an invalid-token event can report as its source, recorded by name.
 */
package valsavik.analytics3;

public enum ClientSurface {
  INTERNAL,
  WEB;

  ClientSurface() {}
}
