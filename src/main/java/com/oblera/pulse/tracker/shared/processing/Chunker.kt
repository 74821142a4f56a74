package com.oblera.pulse.tracker.shared.processing

/** Splits what is to be sent into batches of at most [batchSize]. */
internal class Chunker(private val batchSize: Int = 50) {
    fun <T> chunk(items: List<T>): List<List<T>> = items.chunked(batchSize)
}
