package valsavik.skeleton

/**
 * Supplies an object, or a collection of objects, that binding lookup searches.
 */
public interface Provider {
    /**
     * May return a single object or a Collection; lookup treats each element of a collection as a
     * candidate.
     */
    public fun provide(): Any
}
