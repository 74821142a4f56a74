/*
 * Holds whether a new session started and the nanosecond gap between sessions.
 */
package com.oblera.publishing.hermes.tracking.linkpulsembl

class LinkpulseMBLSessionInfo(
    val newSessionStarted: Boolean,
    val nanosecondsBetweenLastSessions: Long,
)
