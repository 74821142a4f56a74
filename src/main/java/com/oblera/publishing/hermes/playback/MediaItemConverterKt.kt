@file:JvmName("MediaItemConverterKt")

package com.oblera.publishing.hermes.playback

import com.oblera.publishing.hermes.core.playback.model.MediaCategory
import com.oblera.publishing.hermes.core.playback.model.MediaStreamType
import com.oblera.publishing.hermes.core.playback.model.MediaType
import com.oblera.publishing.hermes.playback.model.MediaAssetType
import com.oblera.publishing.hermes.playback.model.MediaVideoAccessRestriction
import com.oblera.publishing.iris.model.video.VideoAsset
import com.oblera.publishing.iris.model.video.VideoSection

import java.util.Locale

/**
 * Only VIDEO and LOOPED_VIDEO count as video. Every other type, including PODCAST and TTS, maps to
 * AUDIO.
 */
internal fun MediaType.getMediaAssetType(): MediaAssetType =
    when (this) {
        MediaType.VIDEO,MediaType.LOOPED_VIDEO -> MediaAssetType.VIDEO
        else -> MediaAssetType.AUDIO
    }

/**
 * Parents are converted recursively, so the whole section chain is copied. A null title becomes an
 * empty string.
 */
fun VideoSection.toMediaCategory(): MediaCategory =
    MediaCategory(
        id = id.toLong(),
        title = title.orEmpty(),
        parent = parent?.toMediaCategory(),
        path = shortPath,
    )

fun VideoAsset.toMediaTags(): List<String> =
    tags.map { it.title.orEmpty() }

/**
 * Matching is case-insensitive. A null or unrecognised string falls back to VOD instead of
 * failing.
 */
fun getMediaStreamType(typeString: String?) =
    when (typeString?.lowercase(Locale.getDefault())) {
        "waslive" -> MediaStreamType.WAS_LIVE
        "live" -> MediaStreamType.LIVE
        "vod" -> MediaStreamType.VOD
        else -> MediaStreamType.VOD // Default to VOD
    }

/**
 * A missing key and a false value both give false, so an empty map means no restrictions.
 */
fun Map<String, @JvmSuppressWildcards Boolean>.createMediaAccessRestrictions(): MediaVideoAccessRestriction =
    MediaVideoAccessRestriction(
        loggedIn = this["login"] == true,
        plus = this["plus"] == true,
        premium = this["premium"] == true,
        sport = this["sport"] == true,
        metered = this["metered"] == true,
    )
