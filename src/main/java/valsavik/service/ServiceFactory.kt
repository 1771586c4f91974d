package valsavik.service

/**
 * Made once by HttpClientHolder and kept beside its client; nothing asks it for a service yet.
 */
class ServiceFactory
