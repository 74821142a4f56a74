/*
 * Holds the immutable data that an article needs to draw an upcoming video: media identity and
 * provider, media and stream types, start time, title, article link, orientation and its
 * upcoming-video UI state.
 */
package com.oblera.publishing.article.component.video.upcoming

import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.core.playback.model.MediaStreamType
import com.oblera.publishing.hermes.core.playback.model.MediaType
import com.oblera.publishing.hermes.playback.blocked.upcoming.UpcomingVideoUiState

data class VideoUpcomingComponentState(
    override val id: Any?,
    val mediaId: Long,
    val mediaProvider: String,
    val mediaType: MediaType,
    val streamType: MediaStreamType,
    val flightTimeStart : Long,
    val title: String,
    val articleId: String?,
    val isVideoVertical: Boolean,
    val upcomingVideoUiState: UpcomingVideoUiState
) : ComponentState
