/*
 * Contract for stored playback records via Rx types, and for suspend lookups of a video and its
 * related assets.
 */
package com.oblera.publishing.hermes.core.media.controller

import com.oblera.publishing.hermes.core.media.model.HermesMedia
import com.oblera.publishing.iris.model.article.components.VideoObject
import com.oblera.publishing.stream.client.model.asset.AssetEntity

import io.reactivex.Completable
import io.reactivex.Maybe

interface MediaController {
    fun getMedia(assetId: String): Maybe<HermesMedia>
    fun insertMedia(hermesMedia: HermesMedia): Completable
    fun deleteMedia(hermesMedia: HermesMedia): Completable
    /**
     * Nullable here, though HermesMediaController's version never returns null.
     */
    suspend fun getVideo(videoId: String): VideoObject?
    suspend fun getRelatedVideos(videoId: Long): List<AssetEntity>
}
