/*
 * Exposes the ActionSurface that an implementing object reports analytics events from.
 */
package valsavik.analytics

interface ActionSurfaceHolder {
    val actionSurface: ActionSurface
}
