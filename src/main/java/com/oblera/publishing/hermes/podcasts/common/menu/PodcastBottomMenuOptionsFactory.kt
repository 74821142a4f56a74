/*
 * Builds the episode menu's options from a PodcastMenuOptionData and routes a chosen option to the
 * right callback. provideMenuOptionsListUi picks the options from the data's subtype, follow item,
 * category id and offline state; getMenuOptionAction later gets one of those options with the same
 * data, closes the menu and emits the matching event. Follow goes to the common UI callback, every
 * other option to the menu callback.
 */
package com.oblera.publishing.hermes.podcasts.common.menu

import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.podcasts.common.PodcastCommonUiEvent
import com.oblera.publishing.hermes.podcasts.common.hero.PodcastHeroComponentState
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastBottomMenuUiEvent
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastMenuOptionData
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastMenuOptionType
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastMenuOptionUi
import com.oblera.publishing.hermes.podcasts.shared.model.ui.OfflinePodcastStateUi

/** The episode menu's options for an episode, and what each one does. */
object PodcastBottomMenuOptionsFactory {

    /**
     * Go to the podcast (not on the podcast's own hero), follow (not in continue listening), mark as
     * completed, share, then download or remove while downloads are enabled.
     */
    fun provideMenuOptionsListUi(data: PodcastMenuOptionData): List<PodcastMenuOptionUi> = buildList {
        // Only a Hero can hide this option, through its flag; Episode and ContinueListening always
        // get it, and heroes built by provideHeroMenuOptionData set the flag to true.
        if (data !is PodcastMenuOptionData.Hero || data.shouldDisplayGoToPodcastButton) {
            add(PodcastMenuOptionUi(R.string.podcast_menu_go_to_podcast_option, R.drawable.ic_menu_go_to_podacst, PodcastMenuOptionType.GO_TO_PODCAST))
        }
        // A present follow item counts as followed; ContinueListening gives null, which hides the
        // follow option entirely.
        val followed = when (data) {
            is PodcastMenuOptionData.Hero -> data.uiFollowItem != null
            is PodcastMenuOptionData.Episode -> data.uiFollowItem != null
            is PodcastMenuOptionData.ContinueListening -> null
        }
        // The follow event needs the category id, so the option is left out without one.
        if (followed != null && data.categoryId != null) {
            add(PodcastMenuOptionUi(if (followed) R.string.following_podcast else R.string.follow_podcast, R.drawable.ic_add, PodcastMenuOptionType.FOLLOW))
        }
        add(PodcastMenuOptionUi(R.string.podcast_menu_mark_as_completed_option, R.drawable.ic_menu_mark_as_completed, PodcastMenuOptionType.MARK_AS_COMPLETED))
        add(PodcastMenuOptionUi(R.string.podcast_menu_share_option, R.drawable.ic_share, PodcastMenuOptionType.SHARE))
        // Only an Enabled state carries a download state; Disabled gives null and adds no download
        // option. An Episode with a follow item, category "42" and Enabled(COMPLETED) yields go to
        // podcast, following, mark as completed, share and remove download.
        when ((data.offlineState() as? OfflinePodcastStateUi.Enabled)?.offlinePodcastState) {
            OfflinePodcastStateUi.DownloadedState.NOT_DOWNLOADED ->
                add(PodcastMenuOptionUi(R.string.podcast_menu_download_option, R.drawable.ic_podcast_download, PodcastMenuOptionType.DOWNLOAD))
            OfflinePodcastStateUi.DownloadedState.COMPLETED, OfflinePodcastStateUi.DownloadedState.IN_PROGRESS ->
                add(PodcastMenuOptionUi(R.string.podcast_menu_remove_download_option, R.drawable.ic_menu_remove_download, PodcastMenuOptionType.REMOVE_DOWNLOAD))
            null -> Unit
        }
    }

    /** Hands the chosen option on as its event, and closes the menu. */
    fun getMenuOptionAction(
        option: PodcastMenuOptionUi,
        data: PodcastMenuOptionData,
        onPodcastBottomMenuUiEvent: (PodcastBottomMenuUiEvent) -> Unit,
        onPodcastCommonUiEvent: (PodcastCommonUiEvent) -> Unit,
    ) {
        // The menu is closed first, so its handler sees DismissMenu before the option's own event.
        onPodcastBottomMenuUiEvent(PodcastBottomMenuUiEvent.DismissMenu)
        when (option.type) {
            // The page event carries the episode id and provider, not the category.
            PodcastMenuOptionType.GO_TO_PODCAST ->
                onPodcastBottomMenuUiEvent(PodcastBottomMenuUiEvent.GoToPodcastPage(data.episodeId, data.provider))
            PodcastMenuOptionType.MARK_AS_COMPLETED ->
                onPodcastBottomMenuUiEvent(PodcastBottomMenuUiEvent.MarkEpisodeAsCompleted(data.episodeId, data.provider))
            PodcastMenuOptionType.SHARE ->
                onPodcastBottomMenuUiEvent(PodcastBottomMenuUiEvent.ShareEpisode(data.episodeId, data.provider))
            PodcastMenuOptionType.DOWNLOAD -> onPodcastBottomMenuUiEvent(PodcastBottomMenuUiEvent.DownloadEpisode(data.episodeId))
            PodcastMenuOptionType.REMOVE_DOWNLOAD -> onPodcastBottomMenuUiEvent(PodcastBottomMenuUiEvent.RemoveEpisode(data.episodeId))
            // orEmpty only satisfies the type, since the list above offers follow only with a
            // non-null categoryId; ContinueListening never gets the option, so its branch does
            // nothing.
            PodcastMenuOptionType.FOLLOW -> when (data) {
                is PodcastMenuOptionData.Hero ->
                    onPodcastCommonUiEvent(PodcastCommonUiEvent.FollowPodcast(data.uiFollowItem, data.userAuthStatus, data.categoryId.orEmpty(), data.provider, data.podcastTitle))
                is PodcastMenuOptionData.Episode ->
                    onPodcastCommonUiEvent(PodcastCommonUiEvent.FollowPodcast(data.uiFollowItem, data.userAuthStatus, data.categoryId.orEmpty(), data.provider, data.podcastTitle))
                is PodcastMenuOptionData.ContinueListening -> Unit
            }
        }
    }

    /** The menu of a hero episode, which offers its podcast's page. */
    fun provideHeroMenuOptionData(state: PodcastHeroComponentState): PodcastMenuOptionData =
        PodcastMenuOptionData.Hero(
            episodeId = state.id,
            provider = state.provider,
            podcastTitle = state.podcastTitle,
            episodeTitle = state.episodeTitle,
            imageUrl = state.imageUrl,
            categoryId = state.category?.id?.toString(),
            uiFollowItem = state.uiFollowItem,
            userAuthStatus = state.userAuthStatus,
            offlineState = state.offlineState,
            shouldDisplayGoToPodcastButton = true,
        )

    /**
     * Reads offlineState from whichever subtype the data is; this when is an expression, so a new
     * subtype needs a branch here.
     */
    private fun PodcastMenuOptionData.offlineState(): OfflinePodcastStateUi = when (this) {
        is PodcastMenuOptionData.Hero -> offlineState
        is PodcastMenuOptionData.Episode -> offlineState
        is PodcastMenuOptionData.ContinueListening -> offlineState
    }
}
