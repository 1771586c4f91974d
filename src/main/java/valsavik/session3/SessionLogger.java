/*
 * Has a single abstract method, so Kotlin callers can implement it with a lambda.
 */
package valsavik.session3;

import valsavik.analytics3.ClientSurface;
import valsavik.transport.Event;

/**
 * Takes a session's events, each with the client surface it is logged under.
 */
public interface SessionLogger {
    void dispatch(Event event, ClientSurface surface);
}
