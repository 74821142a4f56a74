/*
 * Singleton that watches the current media playlist and, whenever the current item is the last
 * one, fetches follow-on media and appends it through MediaManager. TTS media get more TTS items;
 * otherwise related podcast episodes are fetched only when ShouldPlayNextPodcastsEvaluator agrees.
 * Nothing happens until init is called, which the DI module's initializer does at launch; each
 * call to init starts another collection. Fetching runs in the application scope, apart from the
 * playlist collector.
 */
package com.oblera.publishing.hermes.podcasts.shared.playnext

import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaType
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider
import com.oblera.publishing.hermes.playback.CurrentMediaProvider
import com.oblera.publishing.hermes.playback.MediaPlaylist
import com.oblera.publishing.hermes.playback.control.MediaManager
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastEpisode
import com.oblera.publishing.logger.Logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@Singleton
internal class AudioPlayNextManager @Inject constructor(

    private val applicationScopeProvider: ApplicationScopeProvider,

    private val currentMediaProvider: CurrentMediaProvider,

    // TTS items
    private val playNextTtsProvider: PlayNextTtsProvider,

    // Podcast items
    private val playNextPodcastEpisodesProvider: PlayNextPodcastsProvider,
    private val shouldPlayNextPodcastsEvaluator: ShouldPlayNextPodcastsEvaluator,

    private val mediaManager: MediaManager,
) {

    /**
     * Collection lives in the application scope for the app's lifetime; the call itself returns at
     * once.
     */
    fun init() {
        currentMediaProvider.mediaPlaylist
            .onEach { mediaPlaylist ->

                // On entering the last item in the playlist, load the next group of media (related podcasts or TTS).
                if (mediaPlaylist is MediaPlaylist.Playlist) {
                    // Example: playlist [A, B] with B current has an empty next, so B triggers a
                    // load; with A current nothing happens. Non-Playlist states are ignored.
                    if (mediaPlaylist.next.isEmpty()) {
                        handleLastMediaInPlaylist(mediaPlaylist.current)
                    }
                }
            }
            .launchIn(applicationScopeProvider.applicationScope)
    }

    private fun handleLastMediaInPlaylist(media: Media) {
        Logger.d(TAG) { "handleLastMediaInPlaylist: id=${media.id} ${media.title}" }
        onLastMediaInPlaylist(media)
    }

    private fun onLastMediaInPlaylist(
        media: Media,
    ) {
        // Launched separately so a slow fetch does not hold up the playlist collector.
        applicationScopeProvider.applicationScope.launch {
            val relatedEpisodes =
                when {
                    // Checked first, so TTS media never reach the podcast evaluator.
                    media.mediaType == MediaType.TTS -> {
                        playNextTtsProvider.providePlayNextTts(
                            baseUrl = media.provider,
                            mediaId = media.id,
                        )
                    }

                    // The size is read from the playlist's value when this runs, not from the
                    // emission that triggered the load.
                    shouldPlayNextPodcastsEvaluator.evaluate(
                        isPodcast = media.mediaType == MediaType.PODCAST,
                        playlistSize = currentMediaProvider.mediaPlaylist.value.size,
                    ) -> {
                        playNextPodcastEpisodesProvider.providePlayNextPodcasts(
                            baseUrl = media.provider,
                            articleId = media.id,
                            categoryId = media.mediaCategory?.id,
                        )
                    }

                    else -> {
                        // addMedia is still called, with an empty list.
                        emptyList()
                    }
                }

            addRelatedMediaToPlaylist(relatedEpisodes)
        }
    }

    private suspend fun addRelatedMediaToPlaylist(
        relatedEpisodes: List<PodcastEpisode>,
    ) {
        mediaManager.addMedia(
            media = relatedEpisodes.map {
                it.media
            },
        )
    }

    companion object {
        val TAG: String = AudioPlayNextManager::class.java.simpleName
    }
}
