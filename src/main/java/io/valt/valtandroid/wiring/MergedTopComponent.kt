/*
 * Graph type whose generated factory ComponentFactoryHolder returns as an AppComponent.Factory.
 */
package io.valt.valtandroid.wiring

interface MergedTopComponent : AppComponent {
    interface Factory : AppComponent.Factory
}
