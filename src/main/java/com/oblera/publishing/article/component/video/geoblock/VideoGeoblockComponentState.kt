package com.oblera.publishing.article.component.video.geoblock

import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.core.playback.model.GeoblockBlockedState

/** A video that the reader's region keeps from them, with what keeps it. */
data class VideoGeoblockComponentState(
    override val id: Any?,
    val videoId: Long,
    val geoblockBlockedState: GeoblockBlockedState?,
) : ComponentState
