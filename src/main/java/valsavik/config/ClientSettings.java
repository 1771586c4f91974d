package valsavik.config;

import valsavik.l6.g;

/**
 * Holds the g instance passed in. The reference never changes.
 */
public class ClientSettings {

    public final g settings;

    public ClientSettings(g settings) {
        this.settings = settings;
    }

}
