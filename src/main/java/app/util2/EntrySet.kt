/*
 * Entry set whose final contains and remove route to abstract entry-based methods that subclasses
 * implement.
 */
package app.util2

import kotlin.collections.AbstractMutableSet

/**
 * Map 条目集合：contains/remove 委托给以 Map.Entry 为参数的抽象方法
 */
abstract class EntrySet<E : Map.Entry<K, V>, K, V>
    : AbstractMutableSet<E>() {

    fun containsEntry(element: E): Boolean = containsMapEntry(element)
    abstract fun containsMapEntry(element: Map.Entry<K, V>): Boolean

    final override fun contains(element: E): Boolean = containsEntry(element)

    /**
     * Star-projected entries allow removal requests with any key and value types.
     */
    abstract fun removeMapEntry(element: Map.Entry<*, *>): Boolean

    final override fun remove(element: E): Boolean = removeMapEntry(element)
}
