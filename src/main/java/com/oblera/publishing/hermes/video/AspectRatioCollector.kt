/*
 * Adapts a collector of floats so that it accepts playback states and forwards only each state's
 * aspect ratio.
 */
package com.oblera.publishing.hermes.video

import com.oblera.publishing.hermes.playback.PlaybackState
import kotlinx.coroutines.flow.FlowCollector

private class AspectRatioCollector<T : Any>(private val collector: FlowCollector<Float>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a PlaybackState throws ClassCastException.
        val state = value as PlaybackState
        collector.emit(state.aspectRatio)
    }
}
