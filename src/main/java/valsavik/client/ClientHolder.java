package valsavik.client;

import valsavik.l6.g;

/**
 * Holds a client reference with no behaviour of its own.
 */
public class ClientHolder {
  public final g client;

  public ClientHolder(g client) {
    this.client = client;
  }
}
