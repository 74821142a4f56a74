package com.oblera.publishing.hermes.playback.controller

import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.playback.model.RelatedMedia

/** The video platform's media, for the screens that play a video by its id. */
interface MediaController {
    suspend fun getHermesVideo(videoId: Long, provider: String, irisAdKeywords: Map<String, List<String>>): Media

    suspend fun getHermesVideoWithRelated(videoId: Long, provider: String, irisAdKeywords: Map<String, List<String>>): Media

    suspend fun getRelatedVideos(videoId: Long, provider: String): List<RelatedMedia>
}
