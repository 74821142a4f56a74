package com.oblera.publishing.hermes.playback.playnext

import com.oblera.publishing.hermes.core.playback.model.Media

/** The video that follows the one that ends: started at once, or offered over the player first. */
sealed interface VideoPlayNextData {
    val nextMedia: Media

    data class AutoPlayNext(override val nextMedia: Media) : VideoPlayNextData

    data class ShowNextVideoOverlayView(override val nextMedia: Media) : VideoPlayNextData
}
