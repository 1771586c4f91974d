package app.holder;

import valsavik.l6.g;

/**
 * Holds a single client reference fixed at construction.
 */
public class ClientHolder {

    public final g client;

    public ClientHolder(g client) {
        this.client = client;
    }
}
