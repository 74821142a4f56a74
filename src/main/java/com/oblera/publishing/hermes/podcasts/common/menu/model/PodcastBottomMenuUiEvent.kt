/*
 * Declares what the episode menu works with: the events its rows and the menu factory send, its
 * header data, and its option types with their text and icon resources.
 */
package com.oblera.publishing.hermes.podcasts.common.menu.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** What the episode menu reports. */
sealed class PodcastBottomMenuUiEvent {
    data class OpenMenu(val menuOptionData: PodcastMenuOptionData) : PodcastBottomMenuUiEvent()

    /**
     * Sent both when the sheet is dismissed and before every option's own event.
     */
    object DismissMenu : PodcastBottomMenuUiEvent()

    data class GoToPodcastPage(val episodeId: Long, val provider: String) : PodcastBottomMenuUiEvent()

    data class MarkEpisodeAsCompleted(val episodeId: Long, val provider: String) : PodcastBottomMenuUiEvent()

    data class ShareEpisode(val episodeId: Long, val provider: String) : PodcastBottomMenuUiEvent()

    data class DownloadEpisode(val assetId: Long) : PodcastBottomMenuUiEvent()

    data class RemoveEpisode(val assetId: Long) : PodcastBottomMenuUiEvent()
}

/** The episode menu's header. */
data class PodcastMenuHeaderData(
    val imageUrl: String?,
    val podcastTitle: String,
    val episodeTitle: String?,
)

/**
 * The kinds of menu option; the factory maps FOLLOW to a common UI event and each of the others to
 * a menu event.
 */
enum class PodcastMenuOptionType {
    GO_TO_PODCAST,
    FOLLOW,
    MARK_AS_COMPLETED,
    SHARE,
    DOWNLOAD,
    REMOVE_DOWNLOAD,
}

/** One option of the episode menu: its text, icon and what it does. */
data class PodcastMenuOptionUi(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    val type: PodcastMenuOptionType,
)
