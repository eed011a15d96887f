/*
 * Small map helpers: a builder finished into a read-only map, the HashMap capacity for an expected
 * size, and single-entry maps backed by Collections.singletonMap, which rejects later writes.
 */
package app.util.collections

import kotlin.collections.builders.MapBuilder

public fun <K, V> build(builder: MutableMap<K, V>): Map<K, V> {
    // Accepts only maps made by createMapBuilder; any other MutableMap fails the cast.
    return (builder as MapBuilder<K, V>).build()
}

/**
 * Creates a new mutable map backed by a [MapBuilder].
 */
public fun <K, V> createMapBuilder(): MutableMap<K, V> {
    return MapBuilder()
}


/**
 * Calculate capacity which will give expected size without need to rehash
 */
@PublishedApi
internal fun mapCapacity(expectedSize: Int): Int = when {
    expectedSize < 0 -> expectedSize
    // Sizes 0 to 2 just add one, so 2 gives 3. Larger sizes follow the load-factor formula, so 100
    // gives 100 / 0.75 + 1 = 134.33, truncated to 134.
    expectedSize < 3 -> expectedSize + 1
    // Sized for a 0.75 load factor, e.g. 12 gives 12 / 0.75 + 1 = 17.
    expectedSize < 1073741824 -> ((expectedSize / 0.75f) + 1.0f).toInt()
    else -> Int.MAX_VALUE
}

public inline fun <K, V> mapOf(pair: Pair<K, V>): Map<K, V> = java.util.Collections.singletonMap(pair.first, pair.second)

/**
 * An empty map throws NoSuchElementException; entries after the first are dropped.
 */
public fun <K, V> Map<out K, V>.toSingletonMap(): Map<K, V> = with(entries.iterator().next()) {
    // For a LinkedHashMap the kept entry is the earliest inserted; for other maps it follows the
    // map's iteration order.
    java.util.Collections.singletonMap(key, value)
}
