/*
 * setGraph must run before instance, because reading the lateinit graph earlier throws. Calling
 * setGraph again replaces the stored graph.
 */
package valsavik.legacy

/**
 * Holds the application's [LegacyGraph] once it is set, before the merged component is built.
 */
object LegacyNetworkComponent {
    private lateinit var graph: LegacyGraph

    @JvmStatic
    fun setGraph(graph: LegacyGraph) {
        this.graph = graph
    }

    @JvmStatic
    fun instance(): LegacyGraph = graph
}
