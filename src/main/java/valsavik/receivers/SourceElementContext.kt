package valsavik.receivers

import valsavik.names.Name

/**
 * A TypeContext that may carry a source Name, or null.
 */
interface SourceElementContext : TypeContext {

    val sourceElement: Name?

}
