/*
 * Reports seek-to-next as available only for items whose metadata is not video, and makes next and
 * previous step between chapter start times from the item's metadata whenever the current item has
 * chapters. getAvailableCommands and isCommandAvailable run the same check, so controllers see the
 * same answer from either. Each chapter jump seeks the wrapped player and then passes the chapter,
 * its index and the item's asset id to the additional listener. Chapters are expected in ascending
 * start order.
 */
package com.oblera.publishing.hermes.mega_player.player

import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import com.oblera.publishing.hermes.playback.extensions.chapters
import com.oblera.publishing.hermes.playback.extensions.getAssetId
import com.oblera.publishing.hermes.playback.extensions.isVideo
import com.oblera.publishing.hermes.playback.listener.AdditionalPlayerListener
import com.oblera.publishing.hermes.playback.model.Chapter

/**
 * Custom implementation for [ForwardingPlayer] class. It handles [Player.COMMAND_SEEK_TO_NEXT] action
 */
class MegaPlayerForwardingPlayer(
    player: Player,
    private val additionalPlayerListener: AdditionalPlayerListener
) : ForwardingPlayer(player) {

    override fun getAvailableCommands(): Player.Commands =
        super.getAvailableCommands().buildUpon().apply {
            if (isAbleToSeek() && isSeekToNextEnabled())
                add(Player.COMMAND_SEEK_TO_NEXT)
            else
                remove(Player.COMMAND_SEEK_TO_NEXT)
        }.build()

    private fun isAbleToSeek() = currentMediaItem?.mediaMetadata?.let { !it.isVideo() } ?: false

    private fun isSeekToNextEnabled(): Boolean {
        val chapters = currentMediaItem?.mediaMetadata?.chapters() ?: emptyList()
        // True when a chapter starts after the current position, or when the default seek-to-next
        // has a following item to move to.
        return (chapters.isNotEmpty() && contentPosition < chapters.last().timelineMs) || this.hasNextMediaItem()
    }

    override fun isCommandAvailable(command: Int): Boolean {
        if (command == Player.COMMAND_SEEK_TO_NEXT)
            return isAbleToSeek() && isSeekToNextEnabled()
        return super.isCommandAvailable(command)
    }

    override fun seekToNext() {
        val chapters = currentMediaItem?.mediaMetadata?.chapters() ?: emptyList()
        if (chapters.isNotEmpty())
            onSeekToNextWithChapters(chapters)
        else
            super.seekToNext()
    }

    private fun onSeekToNextWithChapters(chapters: List<Chapter>) {
        // If there is no chapter after current position we just default to super implementation.
        if (contentPosition >= chapters.last().timelineMs) {
            super.seekToNext()
            return
        }
        // Counting chapters that have already started gives the index of the first one still
        // ahead. With starts at 0, 60000 and 120000 and position 70000, the count is 2, so
        // playback jumps to 120000. The check above keeps the index below the list size.
        val chapterIndex = chapters.count { it.timelineMs <= contentPosition }
        super.seekTo(chapters[chapterIndex].timelineMs)
        additionalPlayerListener.onSeekToNextChapter(
            chapters[chapterIndex],
            chapterIndex,
            currentMediaItem?.getAssetId()
        )
    }

    override fun seekToPrevious() {
        val chapters = currentMediaItem?.mediaMetadata?.chapters() ?: emptyList()
        if (chapters.isNotEmpty())
            onSeekToPreviousWithChapters(chapters)
        else
            super.seekToPrevious()
    }

    private fun onSeekToPreviousWithChapters(chapters: List<Chapter>) {
        // default behavior for previous index of one item only is to restart the track(set time to 0)
        // we will do the same if the position doesn't allow to seek back to previous chapter
        if (contentPosition - 2000L < chapters.first().timelineMs) {
            super.seekToPrevious()
            return
        }
        // The 2000 ms grace sends a press shortly after a chapter start to the chapter before it.
        // With starts at 0, 60000 and 120000, position 61000 goes to 0, while 63000 restarts the
        // chapter at 60000. When no chapter starts after the adjusted position, the index becomes
        // -2 and the last chapter is used.
        val indexToSeekTo =
            chapters.indexOfFirst { contentPosition - 2000L < it.timelineMs }.minus(1)
                .takeIf { it >= 0 }
                ?: chapters.indexOfLast { chapters.isNotEmpty() }
        seekTo(chapters[indexToSeekTo].timelineMs)

        additionalPlayerListener.onSeekToPreviousChapter(
            chapters[indexToSeekTo],
            indexToSeekTo,
            currentMediaItem?.getAssetId()
        )
    }

}
