/*
 * Turns a looped video into a silent, ad-free copy whose controls are never visible, and returns
 * any non-looped video unchanged.
 */
package com.oblera.publishing.hermes.core

import io.oblera.svp.player.model.ControlsConfiguration
import io.oblera.svp.player.model.Video

fun Video.normalizeForLooping(): Video {
    return when {
        // An existing controls configuration is copied with NEVER_VISIBLE, and a missing one is
        // created with it.
        looped -> copy(
            startMode = Video.StartMode.SILENT,
            // Looped videos run without ads.
            ads = emptySet(),
            controlsConfiguration = controlsConfiguration?.copy(ControlsConfiguration.Visibility.NEVER_VISIBLE)
                ?: ControlsConfiguration(ControlsConfiguration.Visibility.NEVER_VISIBLE)
        )
        else -> this
    }
}
