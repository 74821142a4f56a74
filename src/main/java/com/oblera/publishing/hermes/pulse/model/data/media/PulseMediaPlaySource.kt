/*
 * Converts a tracking MediaPlaySource into the Pulse media play source with the same name.
 */
package com.oblera.publishing.hermes.pulse.model.data.media

import com.oblera.publishing.hermes.tracking.model.media.MediaPlaySource

/**
 * With no else branch, a new MediaPlaySource value will not compile until it is mapped here.
 */
fun MediaPlaySource.toPulseMediaPlaySource() = when (this) {
    MediaPlaySource.ONLINE -> PulseMediaPlaySource.ONLINE
    MediaPlaySource.OFFLINE -> PulseMediaPlaySource.OFFLINE
}
