package com.oblera.pulse.tracker.shared.processing

/** Remembers the identifiers of the last sent events, so that none is sent twice. */
internal class DuplicateFilter(private val capacity: Int = 1000) {
    private val sent = LinkedHashSet<String>()

    @Synchronized
    fun isNew(id: String): Boolean = id !in sent

    @Synchronized
    fun markSent(id: String) {
        sent += id
        if (sent.size > capacity) sent.remove(sent.first())
    }
}
