/*
 * Declares how a caller gets the ad request URL for a piece of media from its category, playback
 * flags, tags and keywords.
 */
package com.oblera.publishing.hermes.playback.ads

import com.oblera.publishing.hermes.advertising.video.vast.model.StartMode
import com.oblera.publishing.hermes.core.playback.model.MediaCategory

interface ImaAdsUrlProvider {

    /**
     * Callers pass every argument on each call, and only category, aspectRatio and irisAdKeywords
     * may be null.
     */
    fun execute(category: MediaCategory?,
                isAFP: Boolean,
                assetId: Long,
                isShowAds: Boolean,
                isAudio: Boolean,
                isSponsorRoll: Boolean,
                duration: Long,
                provider: String,
                startMode: StartMode,
                aspectRatio: Float?,
                tags: List<String>,
                irisAdKeywords: Map<String, List<String>>?): String
}
