package com.oblera.publishing.hermes.playback.control

import com.oblera.publishing.hermes.playback.MediaRootContext
import com.oblera.publishing.iris.model.flexbox.VideoBox

/** What a tap on a video teaser does: the screen that shows the teaser plays its video. */
interface MediaClickListener {

    suspend fun onClick(videoBox: VideoBox)

    /** Plays or pauses the asset [assetId] of a screen's own media component; screens without one ignore it. */
    fun onPlayPauseClick(assetId: Long, mediaRootContext: MediaRootContext) = Unit
}
