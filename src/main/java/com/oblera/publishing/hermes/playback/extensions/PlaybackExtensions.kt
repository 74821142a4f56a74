/*
 * Converts playback model values into their tracking model counterparts, and adds two small
 * readers for Media and MediaItem. The start mode and stream type conversions are exhaustive when
 * expressions. A value added to either playback enum will not compile until its tracking case is
 * mapped. The category conversion walks the parent chain recursively.
 */
package com.oblera.publishing.hermes.playback.extensions

import androidx.media3.common.MediaItem

import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaCategory
import com.oblera.publishing.hermes.core.playback.model.MediaStartMode
import com.oblera.publishing.hermes.core.playback.model.MediaStreamType
import com.oblera.publishing.hermes.playback.model.MediaAssetType
import com.oblera.publishing.hermes.playback.model.MediaVideoAccessRestriction
import com.oblera.publishing.hermes.tracking.model.media.TrackingAssetType
import com.oblera.publishing.hermes.tracking.model.media.TrackingCategory
import com.oblera.publishing.hermes.tracking.model.media.TrackingStartMode
import com.oblera.publishing.hermes.tracking.model.media.TrackingStreamType
import com.oblera.publishing.hermes.tracking.model.media.TrackingVideoAccessRestriction

/** The asset id of this item: its media id, which is the id written in decimal. */
fun MediaItem.getAssetId(): Long = mediaId.toLongOrNull() ?: assetId

fun Media.isAudio(): Boolean = isAudio

/**
 * The TTS flag is checked before the type, so audio read aloud is tracked as TTS. Any type other
 * than AUDIO becomes VIDEO.
 */
fun MediaAssetType.convert(isTts: Boolean): TrackingAssetType = when {
    isTts -> TrackingAssetType.TTS
    this == MediaAssetType.AUDIO -> TrackingAssetType.AUDIO
    else -> TrackingAssetType.VIDEO
}

/**
 * Recurses through parent until it reaches a category with none. A chain of three categories gives
 * three nested tracking categories.
 */
fun MediaCategory.convert(): TrackingCategory = TrackingCategory(title, parent?.convert())

fun MediaStartMode.convert(): TrackingStartMode = when (this) {
    MediaStartMode.MANUAL -> TrackingStartMode.MANUAL
    MediaStartMode.AUTO -> TrackingStartMode.AUTO
    MediaStartMode.SILENT -> TrackingStartMode.SILENT
}

fun MediaStreamType.convert(): TrackingStreamType = when (this) {
    MediaStreamType.VOD -> TrackingStreamType.VOD
    MediaStreamType.LIVE -> TrackingStreamType.LIVE
    MediaStreamType.WAS_LIVE -> TrackingStreamType.WAS_LIVE
}

/**
 * Copies the five access flags one to one, by name.
 */
fun MediaVideoAccessRestriction.convert(): TrackingVideoAccessRestriction =
    TrackingVideoAccessRestriction(plus = plus, premium = premium, sport = sport, metered = metered, login = login)
