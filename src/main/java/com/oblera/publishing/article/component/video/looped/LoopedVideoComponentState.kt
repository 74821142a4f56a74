package com.oblera.publishing.article.component.video.looped

import androidx.media3.common.MediaItem
import com.oblera.publishing.article.ComponentState

/** A short video that plays muted in a loop, in the player's form. */
data class LoopedVideoComponentState(
    val mediaItem: MediaItem,
    val tallMobile: Boolean,
    val aspectRatio: Float?,
) : ComponentState
