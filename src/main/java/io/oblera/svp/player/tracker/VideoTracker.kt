/*
 * Receives tracking events of any Event type, not only VideoEvent.
 */
package io.oblera.svp.player.tracker

interface VideoTracker {
    fun event(videoEvent: Event)
}
