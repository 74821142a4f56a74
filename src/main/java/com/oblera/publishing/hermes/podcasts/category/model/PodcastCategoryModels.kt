package com.oblera.publishing.hermes.podcasts.category.model

import androidx.annotation.StringRes
import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaPlaylistMetadata
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastEpisode

/** Where a category's episodes come from. */
enum class Source {
    ONLINE,
    OFFLINE,
    CURATED_PLAYLIST,
}

/** A category (a playlist) of episodes, with its title and, for a curated one, its header. */
data class PodcastCategory(
    val title: PodcastCategoryTitle,
    val items: List<PodcastEpisode>,
    val header: PodcastCategoryHeader? = null,
)

sealed class PodcastCategoryTitle {
    object Default : PodcastCategoryTitle()

    object CurrentlyListening : PodcastCategoryTitle()

    data class Custom(val text: String) : PodcastCategoryTitle()

    data class Resource(@StringRes val resource: Int) : PodcastCategoryTitle()
}

/** The header of a playlist that plays as a whole. */
data class PodcastCategoryHeader(
    val mediaPlaylistMetadata: MediaPlaylistMetadata,
    val mediaItems: List<Media>,
    val imageUrl: String?,
    val totalDuration: Long,
    val title: String,
    val description: String,
)

sealed class PodcastCategoryTitleUi {
    data class Resource(@StringRes val resource: Int) : PodcastCategoryTitleUi()

    data class RemoteValue(val text: String) : PodcastCategoryTitleUi()
}

/** The category screen: loading, its title and components, or an error. */
sealed class PodcastCategoryStateUi {
    object Loading : PodcastCategoryStateUi()

    object Error : PodcastCategoryStateUi()

    data class Data(
        val title: PodcastCategoryTitleUi,
        val components: List<ComponentState>,
    ) : PodcastCategoryStateUi()
}

/** What the category screen's own items report. */
sealed class PodcastCategoryUiEvent {
    data class PlaylistButtonClick(val metadata: MediaPlaylistMetadata, val medias: List<Media>) : PodcastCategoryUiEvent()
}
