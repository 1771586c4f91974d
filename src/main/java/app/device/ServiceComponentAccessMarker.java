/*
 * Empty type; its shown use is the ignored argument of ServiceComponentFactory's marker
 * constructor.
 */
package app.device;

public final class ServiceComponentAccessMarker {
}
