/*
 * Declares Component, an interface with no members to implement.
 */
package valsavik.appwiring

public interface Component
