package valsavik.network

/** Marker type for a client's configuration. */
interface ClientConfig
