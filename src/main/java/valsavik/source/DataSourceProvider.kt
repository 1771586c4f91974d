/*
 * Exposes a coil ImageLoader through a dataSource property for implementers to supply.
 */
package valsavik.source

import coil.ImageLoader

interface DataSourceProvider {
    val dataSource: ImageLoader
}
