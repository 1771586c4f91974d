package valsavik.defaults;

import valsavik.marker.Marker;

/**
 * The random source SodiumCrypto is given when none is named.
 */
public class DefaultMarker implements Marker {
}
