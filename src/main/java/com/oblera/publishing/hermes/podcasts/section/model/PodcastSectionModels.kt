package com.oblera.publishing.hermes.podcasts.section.model

import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaPlaylistMetadata
import com.oblera.publishing.hermes.podcasts.common.search.model.PodcastSearchStateUi
import com.oblera.publishing.hermes.ui.common.UiFollowItem

/** The podcast front: loading, its components (and an open search), or an error over the downloads. */
sealed class PodcastSectionStateUi {
    object Loading : PodcastSectionStateUi()

    data class Data(
        val components: List<ComponentState>,
        val search: PodcastSearchStateUi? = null,
    ) : PodcastSectionStateUi()

    data class Error(
        val errorMessage: Int?,
        val components: List<ComponentState>,
    ) : PodcastSectionStateUi()
}

/** A carousel of the podcast front. */
data class PodcastSectionCarouselComponentState(
    val playlistId: String,
    val playlistProvider: String,
    val type: PodcastSectionCarouselType,
    val components: List<ComponentState>,
    val playlistDataUi: PlaylistDataUi? = null,
) : ComponentState {
    override val id: Any get() = type.id
}

/** A show in a carousel of the podcast front's promoted shows; [id] is its category. */
data class PodcastSectionCarouselSeriesComponentState(
    override val id: Long,
    val playlistId: String,
    val provider: String,
    val title: String,
    val publisherName: String,
    val imageUrl: String?,
    val uiFollowItem: UiFollowItem?,
    val userAuthStatus: UserAuthStatus = UserAuthStatus.LoggedOut,
) : ComponentState

/** Where a carousel's episodes come from; [id] is the playlist its "see all" opens. */
sealed class PodcastSectionCarouselType {
    abstract val id: Any

    data class Remote(
        override val id: String,
        val provider: String,
        val name: String,
        val showAll: Boolean,
    ) : PodcastSectionCarouselType()

    data class Following(val identifier: String) : PodcastSectionCarouselType() {
        override val id: Any get() = identifier
    }

    data class Offline(override val id: String) : PodcastSectionCarouselType()
}

/** A playlist that plays as a whole: its button's texts and episodes. */
data class PlaylistDataUi(
    val playlistId: String?,
    val mediaList: List<Media>,
    val description: String,
    val durationText: String,
)

/** A followed show, by its category id. */
data class PodcastSectionFollowedPodcastsData(
    val id: String,
    val provider: String,
)

/** What the podcast front's own items report. */
sealed class PodcastSectionUiEvent {
    data class CarouselClick(val component: PodcastSectionCarouselComponentState) : PodcastSectionUiEvent()

    data class HeroComponentClick(val episodeId: Long, val provider: String) : PodcastSectionUiEvent()

    data class ContinueListeningCarouselClick(val provider: String) : PodcastSectionUiEvent()

    data class CuratedPlaylistClick(val mediaPlaylistMetadata: MediaPlaylistMetadata) : PodcastSectionUiEvent()

    data class CuratedPlaylistPlayButtonClick(
        val title: String,
        val mediaPlaylistMetadata: MediaPlaylistMetadata,
        val medias: List<Media>,
    ) : PodcastSectionUiEvent()

    data class PlaylistButtonClick(val playlistDataUi: PlaylistDataUi) : PodcastSectionUiEvent()
}
