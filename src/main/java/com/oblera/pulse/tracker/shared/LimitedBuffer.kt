package com.oblera.pulse.tracker.shared

/** Keeps at most [capacity] items; adding to a full buffer drops the oldest. */
internal class LimitedBuffer<T>(private val capacity: Int = 100) {
    private val items = ArrayDeque<T>()

    @Synchronized
    fun add(item: T) {
        if (items.size == capacity) items.removeFirst()
        items.addLast(item)
    }

    /** Returns the kept items, oldest first, and empties the buffer. */
    @Synchronized
    fun drain(): List<T> = items.toList().also { items.clear() }
}
