/*
 * Maps optional media to a playback status. Non-null media gives a playing status carrying its id,
 * provider and live flag, and null gives NoPlayback.
 */
package com.oblera.publishing.hermes.feature.article.video

import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.live.mapping.NoPlayback
import com.oblera.publishing.hermes.live.mapping.VideoStatus
import com.oblera.publishing.hermes.live.mapping.VideoStatusPlaying

internal fun videoStatusOf(
    media: Media?,
    live: Boolean,
): VideoStatus = media
    ?.let { VideoStatusPlaying(media.id, media.provider, live) }
    ?: NoPlayback
