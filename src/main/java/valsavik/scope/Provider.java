/*
 * Supplies a value of type T each time get is called.
 */
package valsavik.scope;

public interface Provider<T> {
    T get();
}
