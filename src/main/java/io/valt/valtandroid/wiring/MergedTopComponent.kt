package io.valt.valtandroid.wiring

import valsavik.di.AppGraph
import valsavik.di.ComponentScope

interface MergedTopComponent : AppComponent, ComponentScope.Holder {
    /**
     * Returns the scope-held graph, so repeated calls share the scoped instance.
     */
    override fun graph(): AppGraph = scopedGraph()

    /**
     * Lets the generated factory be handed out as an AppComponent.Factory.
     */
    interface Factory : AppComponent.Factory
}
