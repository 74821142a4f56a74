package com.oblera.publishing.hermes.playback.tracking

import com.google.ads.interactivemedia.v3.api.AdEvent
import com.oblera.publishing.hermes.playback.AdEventProvider
import com.oblera.publishing.hermes.playback.model.Chapter
import com.oblera.publishing.hermes.tracking.model.media.TrackingAdSequence

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import javax.inject.Inject

/** The position of the playing ad in its pod, as the ads loader reports each ad's start. */
class AdSequenceHandler @Inject constructor(
    private val adEventProvider: AdEventProvider,
) {
    var trackingAdSequence: TrackingAdSequence? = null
        private set

    fun init(scope: CoroutineScope) {
        adEventProvider.adEventFlow.filterNotNull().onEach { event ->
            if (event.type == AdEvent.AdEventType.STARTED) {
                event.ad?.adPodInfo?.let { trackingAdSequence = TrackingAdSequence(it.adPosition, it.totalAds) }
            }
        }.launchIn(scope)
    }

    fun resetAdSequenceState() {
        trackingAdSequence = null
    }
}

/** One ad event as tracking reports it; position and duration in seconds. */
data class TrackingAdEventData(
    val adId: String,
    val creativeId: String,
    val adSystem: String,
    val wrapperAdIds: List<String>,
    val wrapperAdSystems: List<String>,
    val position: Double,
    val duration: Double,
    val state: TrackingAdEventState,
)

object ChapterPositionCalculator {
    /**
     * The chapter playing at [currentPositionMs], counted from 1, or null without chapters. A
     * chapter runs from its start to the next one's, the last one to [playerDuration].
     */
    fun calculateChapterPosition(chapters: List<Chapter>, currentPositionMs: Int, playerDuration: Long): Double? {
        if (chapters.isEmpty()) return null
        val position = currentPositionMs.toLong().coerceAtMost(playerDuration.coerceAtLeast(0L))
        val index = chapters.indexOfLast { it.timelineMs <= position }
        return (index.coerceAtLeast(0) + 1).toDouble()
    }
}
