package valsavik.util2

/**
 * A placeholder class that does nothing.
 */
class Placeholder
