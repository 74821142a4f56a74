package com.oblera.publishing.hermes.playback.listener

import com.oblera.publishing.hermes.playback.model.Chapter
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.MegaPlayerEvent
import javax.inject.Inject

/** Told what the mega player's player does beyond the player's own events: the chapter skips. */
interface AdditionalPlayerListener {
    fun onSeekToNextChapter(chapter: Chapter, chapterIndex: Int, assetId: Long?)

    fun onSeekToPreviousChapter(chapter: Chapter, chapterIndex: Int, assetId: Long?)
}

/** Tracks the chapter skips as the mega player's engagement events. */
class TrackingAdditionalPlayerListener @Inject constructor() : AdditionalPlayerListener {
    override fun onSeekToNextChapter(chapter: Chapter, chapterIndex: Int, assetId: Long?) {
        Tracker.track(MegaPlayerEvent.Engagement.SeekToNextChapter(chapter.title, chapterIndex, assetId.toString()))
    }

    override fun onSeekToPreviousChapter(chapter: Chapter, chapterIndex: Int, assetId: Long?) {
        Tracker.track(MegaPlayerEvent.Engagement.SeekToPreviousChapter(chapter.title, chapterIndex, assetId.toString()))
    }
}
