/*
 * Keeps the EventListener given at construction in a public final field.
 */
package valsavik.session3;

import valsavik.analytics2.EventListener;

/**
 * Holds the EventListener this session's events go to.
 */
public class Session2 {
    public final EventListener eventListener;

    public Session2(EventListener eventListener) {
        this.eventListener = eventListener;
    }
}
