package valsavik.skeleton

/**
 * An object that binding lookup skips when no userId is given.
 */
public interface Resolvable {
    /**
     * Lookup never keeps a Resolvable as a candidate, whether or not a userId is given.
     */
    fun resolve(): Binding?
}
