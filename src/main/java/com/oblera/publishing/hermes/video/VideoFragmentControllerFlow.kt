/*
 * Emits the manager's controller flow when the value is true, or a single null when it is false.
 */
package com.oblera.publishing.hermes.video

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal suspend fun FlowCollector<Any?>.emitControllerFlow(
    fragment: VideoFragment,
    value: Any?
) {
    // A null or non-Boolean value throws here.
    val mediaControllerFlow = if (value as Boolean) {
        fragment.mediaControllerManager.controllerFlow
    } else {
        flowOf(null)
    }

    // This call suspends until the chosen flow completes.
    emitAll(mediaControllerFlow)
}
