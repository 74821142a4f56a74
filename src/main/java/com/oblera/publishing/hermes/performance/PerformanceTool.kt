package com.oblera.publishing.hermes.performance

import android.os.SystemClock
import com.oblera.publishing.logger.Logger
import java.util.concurrent.ConcurrentHashMap

/** Times how long named parts of the app take, from their start to their stop; a discarded one is dropped unreported. */
object PerformanceTool {
    private val started = ConcurrentHashMap<String, Long>()
    private val measured = ConcurrentHashMap<String, Long>()

    /** Starts [name]'s measurement now, restarting it if it was already running. */
    fun startMeasurement(name: String) {
        started[name] = SystemClock.elapsedRealtime()
    }

    /** Ends [name]'s measurement, if it was started, keeping how long it took (ms) for the next report. */
    fun stopMeasurement(name: String) {
        started.remove(name)?.let { measured[name] = SystemClock.elapsedRealtime() - it }
    }

    /** Reports the measurements ended since the last report, once each; Pulse's log gets them. */
    fun dispatchPulsePerformanceEvent() {
        measured.keys.toList().forEach { name ->
            measured.remove(name)?.let { Logger.d("Pulse") { "Performance $name: $it ms" } }
        }
    }

    fun discardMeasurement(name: String) {
        started.remove(name)
    }
}
