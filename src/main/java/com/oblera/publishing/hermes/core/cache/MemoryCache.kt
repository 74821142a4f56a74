package com.oblera.publishing.hermes.core.cache

import io.reactivex.Maybe
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps values in memory by key; a value expires [timeToLiveMillis] after it was put.
 */
class MemoryCache<T : Any>(private val timeToLiveMillis: Long) {
    private val entries = ConcurrentHashMap<String, Pair<Long, T>>()

    /** The live value under [key], or an empty Maybe when there is none or it expired. */
    fun get(key: String): Maybe<T> =
        Maybe.fromCallable {
            entries[key]?.takeIf { (putAt, _) -> System.currentTimeMillis() - putAt < timeToLiveMillis }?.second
        }

    fun put(key: String, value: T) {
        entries[key] = System.currentTimeMillis() to value
    }
}
