package com.oblera.publishing.hermes.core.paywall.counter

/**
 * A counter that decrements until it hits 0.
 *
 * @param persistentValueStorage where the values are saved
 * @param initialValue the value the counted starts with after a [reset]
 */
class PersistentCounter(
    private val persistentValueStorage: PersistentValueStorage<Int>,
    val initialValue: Int,
) {
    private var inMemoryValue = initialValue

    init {
        require(initialValue >= 0) { "Initial value has to be greater or equal 0" }
        // A stored value wins over initialValue; only an empty storage is reset, which writes
        // initialValue back.
        val value = persistentValueStorage.get()
        if (value != null) {
            inMemoryValue = value
        } else {
            reset()
        }
    }

    fun reset() {
        inMemoryValue = initialValue
        persistentValueStorage.set(inMemoryValue)
    }

    /**
     * @return The value before the decrement
     */
    fun getAndDecrement(): Int {
        val vor = inMemoryValue
        // Clamped at 0: at 1 it returns 1 and stores 0; later calls return 0.
        inMemoryValue = (inMemoryValue - 1).coerceAtLeast(0)
        persistentValueStorage.set(inMemoryValue)
        return vor
    }
}
