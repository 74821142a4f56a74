package com.oblera.pulse.tracker.shared.session

import java.util.UUID

/** One session with its id and start; a new one begins after thirty minutes without activity. */
internal data class Session(val id: String, val startTime: Long)

internal class SessionManager(private val clock: () -> Long = System::currentTimeMillis) {
    private var session = Session(UUID.randomUUID().toString(), clock())
    private var lastActivity = session.startTime

    @Synchronized
    fun onActivity() {
        val now = clock()
        if (now - lastActivity > TIMEOUT_MILLIS) session = Session(UUID.randomUUID().toString(), now)
        lastActivity = now
    }

    @Synchronized
    fun currentSession(): Session = session

    fun now(): Long = clock()

    companion object {
        private const val TIMEOUT_MILLIS = 30 * 60 * 1000L
    }
}
