package valsavik.util2

/**
 * A simple LRU cache implemented as a simple wrapper around a [LinkedHashMap].
 */
class LruMap<K : Any, V : Any>(initialCapacity: Int, loadFactor: Float) {

    /**
     * @param initialCapacity The initial ordered capacity of the map cache
     * @param loadFactor Load factor for the internal hash mapping from keys to entries
     */

    private val map = LinkedHashMap<K,V>(initialCapacity, loadFactor, true)

	/**
	 * Gets the value for the given key, if present.
	 */
	operator fun get(key: K): V? {
		// Access order is on, so a hit moves this entry to most-recently-used.
		return map.get(key)
	}

    /**
     * Iterates from least- to most-recently-used; reads through get reorder it.
     */
    val entries : Set<Map.Entry<K, V>> get() = map.entries

    val isEmpty: Boolean get() = map.isEmpty()

	/**
	 * Puts an entry in the cache for the specified key. If the key is already in the cache, then
	 * the previous value will be replaced, and the entry will be treated as most-recently-used.
	 */
	fun put(key: K, value: V): V? = map.put(key, value)

	/**
	 * Removes cached data for the specified key.
	 */
	fun remove(key: K): V? = map.remove(key)

}
