/*
 * Maps the stream client's AssetEntity onto the player's Video model. The public convert fills
 * every Video field from the entity and hands nested parts to private overloads of convert, which
 * Kotlin picks by argument type, and to helpers for tags and cue points. JvmName fixes the
 * generated Java class name that Java callers see.
 */
@file:JvmName("AssetsEntityToVideoTransformerKt")

package io.oblera.svp.player.model

import com.oblera.publishing.stream.client.dsl.durationInSeconds
import com.oblera.publishing.stream.client.model.asset.AssetEntity
import com.oblera.publishing.stream.client.model.asset.AssetType
import com.oblera.publishing.stream.client.model.asset.CuePoint
import com.oblera.publishing.stream.client.model.asset.FlightTimes
import com.oblera.publishing.stream.client.model.asset.Series
import com.oblera.publishing.stream.client.model.asset.StreamType
import com.oblera.publishing.stream.client.model.asset.Tag
import com.oblera.publishing.stream.client.model.category.CategoryEntity

import java.time.ZoneOffset

/**
 * autoplay is always false. Missing cue points or tags become empty collections, not null.
 * published is read as UTC and kept as epoch milliseconds, as the player's trackers read it.
 */
internal fun convert(entity: AssetEntity) = 
    Video(url = entity.streamUrls.hls,
                id = entity.id,
                title = entity.title,
                category = convert(entity.category),
                flightTimes = convert(entity.flightTimes),
                cuePoints = entity.additional?.cuePoints?.let { convertCuePoints(it) } ?: emptySet(),
                assetType = convert(entity.assetType),
                streamType = convert(entity.streamType),
                indexVideoBegin = entity.playback?.begin,
                indexVideoEnd = entity.playback?.end,
                adCampaignId = entity.category.additional?.adCampaignId,
                tags = entity.embedded?.tags?.let { convertTags(it) } ?: emptyList(),
                duration = entity.durationInSeconds().toDouble(),
                series = entity.series?.let{ convert(it) },
                published = entity.published?.toInstant(ZoneOffset.UTC)?.toEpochMilli(),
                startMode = Video.StartMode.MANUAL,
                looped = false)

/**
 * This when is used as an expression, so it must be exhaustive: a new AssetType constant breaks
 * compilation here until it is mapped.
 */
private fun convert(assetType: AssetType) = when(assetType) {
    AssetType.VIDEO -> Video.AssetType.VIDEO
    AssetType.AUDIO -> Video.AssetType.AUDIO
}

/**
 * Keeps only each tag's text, in the collection's order, with duplicates kept.
 */
private fun convertTags(tags: Collection<Tag>) = tags.map { tag -> tag.tag }

/**
 * Building a HashSet drops cue points that compare equal and does not keep their timeline order.
 */
private fun convertCuePoints(points: Collection<CuePoint>) = points.map { cuePoint -> Video.CuePoints(cuePoint.timeline) }.toHashSet()

/**
 * The category id becomes its string form, so 42 gives "42". The third field is always null.
 */
private fun convert(entity: CategoryEntity) = Video.Category(entity.id.toString(), entity.title, null)

/**
 * A null times gives a FlightTimes whose end is null. The start is copied only when it is present,
 * so otherwise Video.FlightTimes keeps its own default start.
 */
private fun convert(times: FlightTimes?) = Video.FlightTimes(end = times?.end).let { flightTimes ->
    val start = times?.start
    if (start != null) {
        flightTimes.copy(start = start)
    } else {
        flightTimes
    }
}

/**
 * This is an exhaustive mapping like the one for AssetType, and each stream type goes to its
 * same-named Video constant.
 */
private fun convert(streamType: StreamType) = when(streamType) {
    StreamType.LIVE -> Video.StreamType.LIVE
    StreamType.WAS_LIVE -> Video.StreamType.WAS_LIVE
    StreamType.VOD -> Video.StreamType.VOD
}

private fun convert(series: Series) = Video.Series(series.seasonNumber, series.episodeNumber)
