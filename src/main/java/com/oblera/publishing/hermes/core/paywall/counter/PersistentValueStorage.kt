package com.oblera.publishing.hermes.core.paywall.counter

/**
 * One value kept across app starts.
 */
interface PersistentValueStorage<T> {
    /**
     * @return the stored value, or null when none is stored
     */
    fun get(): T?
    fun set(newValue: T)
    fun delete()
}
