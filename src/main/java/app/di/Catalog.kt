package app.di

import valsavik.network2.RequestRunner

/**
 * The catalog's requests go through the request runner it is built with.
 */
class Catalog(val requestRunner: RequestRunner)
