/*
 * Maps the elements concurrently inside coroutineScope and returns results in input order. One
 * failure cancels the others and propagates.
 */
package com.oblera.publishing.common

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

public suspend fun <T, V> Iterable<T>.asyncMap(coroutine: suspend (T) -> V): Iterable<V> = coroutineScope {
    this@asyncMap.map { i -> async { coroutine(i) } }.awaitAll()
}
