/*
 * Empty type whose shown use is the ignored argument of AppComponentFactory's marker constructor.
 */
package app.device;

public final class AppComponentAccessMarker {
}
