package com.oblera.publishing.hermes.performance

import java.util.concurrent.ConcurrentHashMap

/** Times how long named parts of the app take, from their start to their stop; a discarded one is dropped unreported. */
object PerformanceTool {
    private val started = ConcurrentHashMap<String, Long>()

    fun discardMeasurement(name: String) {
        started.remove(name)
    }
}
