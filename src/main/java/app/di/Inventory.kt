package app.di

import valsavik.network2.RequestRunner

/**
 * The inventory's requests go through the request runner it is built with.
 */
class Inventory(val requestRunner: RequestRunner)
