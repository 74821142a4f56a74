/*
 * Converts podcast episodes and curated playlists into the component states the podcast screens
 * draw. createPodcastEpisode does the core mapping: it reads the reader's auth status once,
 * formats the date and duration, and works out the ad label, access restriction and initial
 * offline state. createHeroEpisode builds an episode state first and copies it, so hero cards and
 * list rows show the same values. createCuratedPlaylist adds up the media durations for the
 * play-all button, and every state starts out not playing.
 */
package com.oblera.publishing.hermes.podcasts.common

import android.content.Context
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.playback.model.BlockedMediaState
import com.oblera.publishing.hermes.experiments.ExperimentManager
import com.oblera.publishing.hermes.playback.formatMediaDuration
import com.oblera.publishing.hermes.podcasts.common.episode.AccessRestrictionUi
import com.oblera.publishing.hermes.podcasts.common.episode.AdLabelState
import com.oblera.publishing.hermes.podcasts.common.episode.PodcastEpisodeComponentState
import com.oblera.publishing.hermes.podcasts.common.hero.PodcastHeroComponentState
import com.oblera.publishing.hermes.podcasts.offline.experiments.PodcastOfflineExperiment
import com.oblera.publishing.hermes.podcasts.section.model.PlaylistDataUi
import com.oblera.publishing.hermes.podcasts.shared.components.CuratedPlaylistComponentState
import com.oblera.publishing.hermes.podcasts.shared.model.CuratedPlaylist
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastEpisode
import com.oblera.publishing.hermes.podcasts.shared.model.ui.getInitialOfflinePodcastStateUi
import java.time.format.DateTimeFormatter
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/** Turns podcast episodes into the states the podcast screens draw. */
interface PodcastEpisodeConverter {
    /**
     * The default for isDownloaded is declared here on the interface, and calls through this type
     * without the argument pass false.
     */
    suspend fun createPodcastEpisode(podcastEpisode: PodcastEpisode, isDownloaded: Boolean = false): PodcastEpisodeComponentState

    suspend fun createHeroEpisode(
        podcastEpisode: PodcastEpisode,
        isDownloaded: Boolean,
        startPlaylist: PlaylistDataUi?,
        source: PodcastHeroComponentState.Source,
    ): PodcastHeroComponentState

    fun createCuratedPlaylist(curatedPlaylist: CuratedPlaylist): CuratedPlaylistComponentState
}

internal class PodcastEpisodeConverterImpl(
    private val context: Context,
    private val authenticator: Authenticator,
    private val experimentManager: ExperimentManager,
) : PodcastEpisodeConverter {

    override suspend fun createPodcastEpisode(podcastEpisode: PodcastEpisode, isDownloaded: Boolean): PodcastEpisodeComponentState {
        val media = podcastEpisode.media
        // The status is read once and used for both userAuthStatus and the access restriction, so
        // the two always agree within one state.
        val authStatus = authenticator.getDeterminedAuthStatus()
        // progress is counted in seconds and duration in milliseconds. For example, progress 90
        // becomes 1 min 30 s and duration 1_800_000 becomes 30 min. A null published date leaves
        // dateText null, and a sponsor name turns on the ad label with that name.
        return PodcastEpisodeComponentState(
            id = media.id,
            provider = media.provider,
            episodeTitle = media.title,
            podcastTitle = media.seriesTitle,
            category = media.mediaCategory,
            progress = podcastEpisode.progress.seconds,
            duration = media.duration.milliseconds,
            imageUrl = media.imageUrl,
            uiFollowItem = null,
            userAuthStatus = authStatus,
            dateText = media.published?.format(DATE_FORMAT),
            durationText = durationText(media.duration),
            description = media.description,
            adLabelState = media.sponsorName?.let { AdLabelState.Enabled(it) } ?: AdLabelState.Disabled,
            accessRestriction = accessRestriction(media.blockedMediaState, authStatus),
            offlineState = getInitialOfflinePodcastStateUi(isDownloaded, experimentManager.isExperimentVariantEnabled(PodcastOfflineExperiment)),
        )
    }

    override suspend fun createHeroEpisode(
        podcastEpisode: PodcastEpisode,
        isDownloaded: Boolean,
        startPlaylist: PlaylistDataUi?,
        source: PodcastHeroComponentState.Source,
    ): PodcastHeroComponentState {
        // Reusing the list conversion keeps the date, duration, restriction and offline state of
        // the hero identical to those of the list row.
        val episode = createPodcastEpisode(podcastEpisode, isDownloaded)
        // A missing date becomes an empty string here because the hero's dateText is not nullable.
        // The hero starts not playing and with no follow item.
        return PodcastHeroComponentState(
            id = episode.id,
            provider = episode.provider,
            imageUrl = episode.imageUrl,
            podcastTitle = episode.podcastTitle,
            episodeTitle = episode.episodeTitle,
            description = episode.description,
            dateText = episode.dateText.orEmpty(),
            durationText = episode.durationText,
            category = episode.category,
            isPlaying = false,
            userAuthStatus = episode.userAuthStatus,
            accessRestriction = episode.accessRestriction,
            uiFollowItem = null,
            playlistData = startPlaylist,
            offlineState = episode.offlineState,
            source = source,
        )
    }

    override fun createCuratedPlaylist(curatedPlaylist: CuratedPlaylist): CuratedPlaylistComponentState {
        // Only the media of each item is kept, so any per-item progress does not reach the
        // playlist state.
        val medias = curatedPlaylist.items.map { it.media }
        // combinedDuration adds up the media durations in milliseconds before formatting. For
        // example, 600_000 plus 900_000 gives 1_500_000, which is formatted as 25 minutes. An
        // empty playlist sums to 0.
        return CuratedPlaylistComponentState(
            mediaPlaylistMetadata = com.oblera.publishing.hermes.core.playback.model.MediaPlaylistMetadata(curatedPlaylist.id, curatedPlaylist.params),
            medias = medias,
            isPlaylistPlaying = false,
            combinedDuration = durationText(medias.sumOf { it.duration }),
            title = curatedPlaylist.title,
            description = curatedPlaylist.shortDescription,
        )
    }

    /**
     * Every duration text in this class goes through this helper, so list rows, heroes and
     * playlist totals are formatted the same way.
     */
    private fun durationText(durationMs: Long): String = formatMediaDuration(durationMs, 0L, context, false)

    /** A blocked episode asks for a subscription, unless the reader already has one. */
    private fun accessRestriction(blockedMediaState: BlockedMediaState, authStatus: UserAuthStatus): AccessRestrictionUi =
        when {
            // An episode with BlockedMediaState.NONE is open to everyone, whatever the reader's
            // status. A blocked episode is open to a logged-in product subscriber and otherwise
            // requires a subscription, for example when the reader is logged out.
            blockedMediaState == BlockedMediaState.NONE -> AccessRestrictionUi.None
            authStatus is UserAuthStatus.LoggedIn && authStatus.isProductSubscriber -> AccessRestrictionUi.None
            else -> AccessRestrictionUi.Subscriber(null)
        }

    private companion object {
        /**
         * The pattern is built once and shared, since DateTimeFormatter is immutable and
         * thread-safe. Month names follow the default locale, so 5 March reads as "5 Mar" in
         * English.
         */
        val DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM")
    }
}
