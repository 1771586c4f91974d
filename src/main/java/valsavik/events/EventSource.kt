/*
 * Declares an event source, combining BaseSource and SourceComponent, that yields a PrimaryValue.
 */
package valsavik.events

import valsavik.components.SourceComponent
import valsavik.sources.BaseSource
import valsavik.sources.PrimaryValue

interface EventSource : BaseSource, SourceComponent {
    fun getPrimary(): PrimaryValue
}
