/*
 * Lazily builds one instance per holder with double-checked locking. The volatile read skips the
 * lock once an instance is set, and the second check under the lock keeps the creator to one run.
 * If the creator throws, nothing is stored and the next call tries again.
 */
package app.logging

/**
 * Holds the one instance of a class whose constructor takes no argument; companions extend it to
 * get `getInstance()`.
 */
open class SingletonHolder<T>(private val creator: () -> T) {
    @Volatile
    private var instance: T? = null

    fun getInstance(): T = instance ?: synchronized(this) {
        instance ?: creator().also { instance = it }
    }
}

/**
 * Holds the one instance of a class built from one argument (a Context for the stores); the first
 * call's argument builds it and later arguments are ignored.
 */
open class SingletonHolderWithArg<T, A>(private val creator: (A) -> T) {
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T = instance ?: synchronized(this) {
        instance ?: creator(arg).also { instance = it }
    }
}
