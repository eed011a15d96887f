/*
 * Looks up a key that must be present, telling a stored null apart from an absent key and
 * deferring to MapWithDefault's own lookup.
 */
package app.util.collections

/**
 * Returns the value for the given key. Maps of type [MapWithDefault] answer through their own lookup;
 * for any other map a [NoSuchElementException] is thrown if the key is not present.
 */
public fun <K, V> Map<K, V>.getValueOrThrow(key: K): V {
    if (this is MapWithDefault<*, *>) {
        @Suppress("UNCHECKED_CAST")
        return (this as MapWithDefault<K, V>).getOrImplicitDefault(key)
    }
    val value = get(key)
    // A key may map to null, so containsKey tells a stored null apart from a missing key.
    if (value == null && !containsKey(key)) {
        throw NoSuchElementException("Key $key is missing in the map.")
    }
    // Example: a plain map holding "a" to null returns null for "a" but throws for "b".
    @Suppress("UNCHECKED_CAST")
    return value as V
}
