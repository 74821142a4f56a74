/*
 * Small conversions used when mapping media: media type to asset type, stream type strings to
 * MediaStreamType and access flag maps to access restrictions. Video sections and video assets are
 * also converted into categories and tag names.
 */
@file:JvmName("MediaToMediaItemMapperKt")

package com.oblera.publishing.hermes.playback.mappers

import com.oblera.publishing.hermes.core.playback.model.MediaCategory
import com.oblera.publishing.hermes.core.playback.model.MediaStreamType
import com.oblera.publishing.hermes.core.playback.model.MediaType
import com.oblera.publishing.hermes.playback.model.MediaAssetType
import com.oblera.publishing.hermes.playback.model.MediaVideoAccessRestriction
import com.oblera.publishing.iris.model.video.VideoAsset
import com.oblera.publishing.iris.model.video.VideoSection
import java.util.Locale

/**
 * Only VIDEO and LOOPED_VIDEO count as video. Every other type, including podcast and TTS, counts
 * as audio.
 */
private fun resolveAssetType(mediaType: MediaType): MediaAssetType =
    when (mediaType) {
        MediaType.VIDEO,
        MediaType.LOOPED_VIDEO,
        -> MediaAssetType.VIDEO

        else -> MediaAssetType.AUDIO
    }

internal fun toAssetType(type: MediaType): MediaAssetType =
    resolveAssetType(type)

/**
 * Matching ignores case, so "WasLive" gives WAS_LIVE. A null or unknown string defaults to VOD.
 */
internal fun toStreamType(typeString: String?): MediaStreamType =
    when (typeString?.lowercase(Locale.ROOT)) {
        "vod" -> MediaStreamType.VOD
        "live" -> MediaStreamType.LIVE
        "waslive" -> MediaStreamType.WAS_LIVE
        else -> MediaStreamType.VOD
    }

/**
 * A missing key counts as false, the same as an explicit false value.
 */
internal fun Map<String, Boolean>.mapToMediaVideoAccessRestriction(): MediaVideoAccessRestriction {
    return MediaVideoAccessRestriction(
        this["login"] == true,
        this["plus"] == true,
        this["premium"] == true,
        this["sport"] == true,
        this["metered"] == true,
    )
}

/**
 * Recurses through the parents, so a chain of sections becomes a nested chain of categories. A
 * null title becomes an empty string.
 */
fun VideoSection.toMediaCategory(): MediaCategory {
    return MediaCategory(
        this.id.toLong(),
        this.title ?: "",
        this.parent?.toMediaCategory(),
        this.slug
    )
}

fun VideoAsset.toTagNames(): List<String> {
    return this.tags.map { it.name }
}
