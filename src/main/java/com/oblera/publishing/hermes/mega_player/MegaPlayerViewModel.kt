/*
 * Builds and keeps up to date the state of a full player screen for podcasts and text-to-speech
 * media, and forwards the user's player actions to the playback layer. Four flows, collected in
 * viewModelScope from init, each write their own fields of one MutableStateFlow: the current
 * media, whether an ad is playing, the speed choices and the sleep timer. The media flow runs in
 * three steps: it builds the media UI (chapters, a curated playlist or a single podcast), then
 * derives optionsAvailable from what was just built, then follows the playback state of that media
 * to update playing flags and chapter durations. Writers that read the whole state before writing
 * it back use update or compareAndSet retry loops, while the ad and speed writers assign the value
 * directly. The public methods check the current playlist or playback state where needed, then
 * call MediaManager, PodcastSpeedManager or SleepTimerManager.
 */
package com.oblera.publishing.hermes.mega_player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblera.publishing.hermes.core.media.model.PodcastSpeed
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaType
import com.oblera.publishing.hermes.experiments.ExperimentManager
import com.oblera.publishing.hermes.mega_player.model.MegaPlayerChapterUi
import com.oblera.publishing.hermes.mega_player.model.MegaPlayerCuratedEpisodeUi
import com.oblera.publishing.hermes.mega_player.model.MegaPlayerEpisodeOptionSource
import com.oblera.publishing.hermes.mega_player.model.MegaPlayerEpisodeOptionsUi
import com.oblera.publishing.hermes.mega_player.model.MegaPlayerMediaUi
import com.oblera.publishing.hermes.mega_player.model.MegaPlayerUiState
import com.oblera.publishing.hermes.mega_player.model.sleep.SleepTimerOptionUi
import com.oblera.publishing.hermes.mega_player.model.sleep.SleepTimerUiState
import com.oblera.publishing.hermes.mega_player.model.speed.PodcastSpeedUi
import com.oblera.publishing.hermes.mega_player.sleep.SleepTimerDurationOptionsProvider
import com.oblera.publishing.hermes.mega_player.util.MegaPlayerDateFormatter
import com.oblera.publishing.hermes.playback.AdEventProvider
import com.oblera.publishing.hermes.playback.CurrentMediaProvider
import com.oblera.publishing.hermes.playback.MediaRootContext
import com.oblera.publishing.hermes.playback.PlaybackState
import com.oblera.publishing.hermes.playback.PlaybackStateProvider
import com.oblera.publishing.hermes.playback.PodcastSpeedManager
import com.oblera.publishing.hermes.playback.control.MediaManager
import com.oblera.publishing.hermes.playback.model.MediaDuration
import com.oblera.publishing.hermes.playback.model.PodcastMediaAdditionalData
import com.oblera.publishing.hermes.playback.sleep.SleepTimerManager
import com.oblera.publishing.hermes.playback.sleep.SleepTimerOptionPicked
import com.oblera.publishing.hermes.playback.sleep.SleepTimerState
import com.oblera.publishing.hermes.podcasts.offline.experiments.PodcastOfflineExperiment
import com.oblera.publishing.hermes.podcasts.shared.PodcastEpisodeShareUrlProvider
import com.oblera.publishing.hermes.podcasts.shared.PodcastShareData
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * adEventProvider and sleepTimerOptionsProvider are plain constructor parameters, used only while
 * the instance is built and not kept as fields.
 */
internal class MegaPlayerViewModel(
    private val playbackStateProvider: PlaybackStateProvider,
    private val currentMediaProvider: CurrentMediaProvider,
    private val podcastEpisodeShareUrlProvider: PodcastEpisodeShareUrlProvider,
    private val podcastSpeedManager: PodcastSpeedManager,
    adEventProvider: AdEventProvider,
    private val dateFormatter: MegaPlayerDateFormatter,
    private val mediaManager: MediaManager,
    private val experimentManager: ExperimentManager,
    private val sleepTimerManager: SleepTimerManager,
    sleepTimerOptionsProvider: SleepTimerDurationOptionsProvider,
) : ViewModel() {

    /**
     * The sleep options list is fixed here for the life of the view model: Off, then EndOfMedia,
     * then one Duration per provider option in the provider's order, all unselected;
     * updateSleepTimerUiState only flips isSelected on these entries.
     */
    private val _uiState = MutableStateFlow(
        MegaPlayerUiState(
            sleepTimerOptions = listOf(
                SleepTimerOptionUi.Off(isSelected = false),
                SleepTimerOptionUi.EndOfMedia(isSelected = false),
            ) + sleepTimerOptionsProvider.sleepTimerDurationOptions.map {
                SleepTimerOptionUi.Duration(
                    isSelected = false,
                    duration = it.duration,
                )
            },
        ),
    )
    /**
     * Read-only view of _uiState for the screen; every write goes through _uiState inside this
     * class.
     */
    internal val uiState: StateFlow<MegaPlayerUiState> = _uiState

    /**
     * Each chain below runs until viewModelScope is cancelled, and the chains do not wait for each
     * other, so their writes can interleave.
     */
    init {
        // mapNotNull skips playlist emissions with no current media, leaving the last media UI in
        // place. The order of steps matters: updateOptionsAvailable reads the media UI that
        // updateMediaInfo has just written, and updateMediaUiState patches that same UI.
        currentMediaProvider.mediaPlaylist
            .mapNotNull { it.current }
            .updateMediaInfo()
            .updateOptionsAvailable()
            .updateMediaUiState()
            .launchIn(viewModelScope)

        adEventProvider.isAdPlayingFlow().updateIsAdPlayingUiState().launchIn(viewModelScope)

        podcastSpeedManager.podcastSpeedFlow.updatePodcastSpeedUiState().launchIn(viewModelScope)

        sleepTimerManager.sleepTimerState.updateSleepTimerUiState().launchIn(viewModelScope)
    }

    /**
     * Chooses the media UI shape by priority: chapters first, then a curated playlist, then TTS,
     * then a plain podcast. Chapters are taken only from PodcastMediaAdditionalData, and any other
     * additional data counts as no chapters.
     */
    private fun Flow<Media>.updateMediaInfo(): Flow<Media> = onEach { media ->
        val chapters = (media.additionalData as? PodcastMediaAdditionalData)?.chapters.orEmpty()

        val megaPlayerMediaUi = when {
            chapters.isNotEmpty() ->
                chapters
                    .mapIndexed { index, chapter ->
                        val nextChapterTimelineMs = if (index >= chapters.size - 1) {
                            playbackStateProvider
                                .playbackState
                                .firstOrNull()
                                ?.duration
                                ?.total
                                ?.inWholeMilliseconds ?: chapters.last().timelineMs
                        } else {
                            chapters[index + 1].timelineMs
                        }

                        // The chapter starts with its playing flag false and a provisional
                        // duration; copyWithUpdatedChapterDurations recomputes both once a
                        // playback state for this media arrives. The only option offered is go to
                        // article, and only when the chapter has an article id.
                        MegaPlayerChapterUi(
                            chapter.title,
                            dateFormatter.formatDuration(
                                chapterStartMs = chapter.timelineMs,
                                chapterEndMs = nextChapterTimelineMs,
                            ),
                            false,
                            null,
                            listOfNotNull(
                                createGoToArticleEpisodeOption(
                                    articleId = chapter.articleId,
                                    source = MegaPlayerEpisodeOptionSource.CHAPTER,
                                ),
                            ),
                            chapter.timelineMs,
                            index,
                        )
                    }
                    .let {
                        // isPlaying starts false, and only updateMediaUiState sets it from the
                        // playback state.
                        MegaPlayerMediaUi.PodcastWithChaptersUi(
                            assetId = media.id,
                            provider = media.provider,
                            streamUrl = media.streamUrl,
                            title = media.title,
                            imageUrl = media.imageUrl,
                            shareUrl = getShareUrl(media),
                            isPlaying = false,
                            publishedDate = getPublishedDate(media),
                            chapters = it,
                        )
                    }

            else -> {
                when {
                    // The curated view lists only the playlist medias that share the current
                    // media's playlist id, in the playlist's order.
                    containsPlaylistInCurrentMediaProvider() ->
                        createPodcastCuratedPlaylist(
                            currentMediaProvider.mediaPlaylist.value.allMedias.filter {
                                it.mediaPlaylistMetadata?.playlistId == media.mediaPlaylistMetadata?.playlistId
                            },
                            media,
                        )

                    // TTS media shows its own title and no publisher. Any other media shows the
                    // series title as its title and its own title as the publisher.
                    media.mediaType == MediaType.TTS ->
                        MegaPlayerMediaUi.PodcastUi(
                            assetId = media.id,
                            provider = media.provider,
                            title = media.title,
                            streamUrl = media.streamUrl,
                            imageUrl = media.imageUrl,
                            shareUrl = getShareUrl(media),
                            publisher = null,
                            articleId = media.articleId,
                        )

                    else ->
                        MegaPlayerMediaUi.PodcastUi(
                            assetId = media.id,
                            provider = media.provider,
                            title = media.seriesTitle,
                            streamUrl = media.streamUrl,
                            imageUrl = media.imageUrl,
                            shareUrl = getShareUrl(media),
                            publisher = media.title,
                            articleId = media.articleId,
                        )
                }
            }
        }

        // update retries until no other writer has changed the state in between, so the fields set
        // by the other flows are kept.
        _uiState.update {
            it.copy(media = megaPlayerMediaUi)
        }
    }

    /**
     * Podcast episodes get a URL built from id and provider. Every other media type falls back to
     * ttsShareUrl, which may be null.
     */
    private fun getShareUrl(media: Media) = when (media.mediaType) {
        MediaType.PODCAST ->
            podcastEpisodeShareUrlProvider.getSharePodcastEpisodeUrl(
                PodcastShareData(
                    id = media.id,
                    provider = media.provider,
                ),
            )

        else ->
            media.ttsShareUrl
    }

    /**
     * True only when more than one media carries the current media's non-null playlist id.
     * Example: ids A, A and null with current A count 2, so true. A lone A gives false, and a
     * current media with no playlist id always gives false, because the null ids are filtered out
     * first.
     */
    private fun containsPlaylistInCurrentMediaProvider(): Boolean =
        currentMediaProvider.mediaPlaylist.value.let { mediaPlaylist ->
            mediaPlaylist.allMedias
                .filter { it.mediaPlaylistMetadata?.playlistId != null }
                .count {
                    it.mediaPlaylistMetadata?.playlistId == mediaPlaylist.current?.mediaPlaylistMetadata?.playlistId
                } > 1
        }

    /**
     * The title and image come from the provider's current playlist metadata, with an empty title
     * when there is none. shareUrl is null, so for this shape optionsAvailable depends only on the
     * offline experiment.
     */
    private suspend fun createPodcastCuratedPlaylist(
        curatedPodcastEpisodes: List<Media>,
        currentMedia: Media,
    ): MegaPlayerMediaUi.PodcastCuratedPlaylistUi {
        val episodes = createCuratedPodcastEpisodes(curatedPodcastEpisodes, currentMedia)
        val currentPlaylistMetadata = currentMediaProvider.getCurrentPlaylistMetadata()
        return MegaPlayerMediaUi.PodcastCuratedPlaylistUi(
            assetId = currentMedia.id,
            provider = currentMedia.provider,
            streamUrl = currentMedia.streamUrl,
            title = currentPlaylistMetadata?.title.orEmpty(),
            imageUrl = currentPlaylistMetadata?.imageUrl,
            shareUrl = null,
            isPlaying = false,
            episodes = episodes,
            playlistId = currentMedia.mediaPlaylistMetadata?.playlistId,
        )
    }

    /**
     * An episode is selected when its id equals the current media's id; the provider is not
     * compared. The published date is formatted without the delimiter. The options list contains
     * go to article when an article id exists, share when ttsShareUrl exists, and remove unless
     * the list has a single episode.
     */
    private suspend fun createCuratedPodcastEpisodes(curatedPodcastEpisodes: List<Media>, currentMedia: Media) =
        curatedPodcastEpisodes.map { curatedPodcastMedia ->
            MegaPlayerCuratedEpisodeUi(
                assetId = curatedPodcastMedia.id,
                provider = curatedPodcastMedia.provider,
                title = curatedPodcastMedia.title,
                imageUrl = curatedPodcastMedia.imageUrl,
                publishedDate = getPublishedDate(curatedPodcastMedia, false),
                duration = dateFormatter.formatDuration(curatedPodcastMedia.duration),
                shareUrl = getShareUrl(curatedPodcastMedia),
                isMediaSelected = curatedPodcastMedia.id == currentMedia.id,
                isMediaPlaying = isCuratedPodcastPlaying(curatedPodcastMedia.id, currentMedia.id),
                availableOptions = listOfNotNull(
                    createGoToArticleEpisodeOption(
                        articleId = curatedPodcastMedia.articleId,
                        source = MegaPlayerEpisodeOptionSource.CURATED,
                    ),
                    createShareArticleEpisodeOption(
                        articleUrl = curatedPodcastMedia.ttsShareUrl,
                        source = MegaPlayerEpisodeOptionSource.CURATED,
                    ),
                    createRemoveEpisodeEpisodeOption(
                        assetId = curatedPodcastMedia.id,
                        title = curatedPodcastMedia.title,
                        provider = curatedPodcastMedia.provider,
                        isOnlyItemInTheList = curatedPodcastEpisodes.size == 1,
                        source = MegaPlayerEpisodeOptionSource.CURATED,
                    ),
                ),
            )
        }

    /**
     * Only the current media can be playing. For it, this reads the first playback state and gives
     * true only when its mediaId matches and it is playing.
     */
    private suspend fun isCuratedPodcastPlaying(curatedPodcastId: Long, currentMediaId: Long) =
        if (curatedPodcastId != currentMediaId) {
            false
        } else {
            // The result is null when there is no state, and comparing it with true turns that
            // into false.
            playbackStateProvider.playbackState.firstOrNull()?.let { it.mediaId == curatedPodcastId && it.isPlaying } == true
        }

    /**
     * Returns null when there is no article id, so listOfNotNull leaves the option out.
     */
    private fun createGoToArticleEpisodeOption(articleId: String?, source: MegaPlayerEpisodeOptionSource) =
        articleId?.let {
            MegaPlayerEpisodeOptionsUi.GoToArticle(
                source = source,
                articleId = it,
            )
        }

    /**
     * Returns null when there is no URL, so the option is left out.
     */
    private fun createShareArticleEpisodeOption(articleUrl: String?, source: MegaPlayerEpisodeOptionSource) =
        articleUrl?.let {
            MegaPlayerEpisodeOptionsUi.ShareArticle(
                source = source,
                articleUrl = it,
            )
        }

    /**
     * Returns null for a single-episode list, so the last remaining episode never offers remove.
     */
    private fun createRemoveEpisodeEpisodeOption(assetId: Long, title: String, provider: String, isOnlyItemInTheList: Boolean, source: MegaPlayerEpisodeOptionSource) =
        if (isOnlyItemInTheList) {
            null
        } else {
            MegaPlayerEpisodeOptionsUi.RemoveEpisode(
                source = source,
                assetId = assetId,
                title = title,
                provider = provider,
            )
        }

    /**
     * Returns null when flightTimesStart is missing. The delimiter is added by default for the
     * main media and turned off for curated episodes.
     */
    private fun getPublishedDate(media: Media, shouldAddDelimiter: Boolean = true) =
        media.flightTimesStart?.let { dateFormatter.formatPublishedDate(it, shouldAddDelimiter) }

    /**
     * optionsAvailable is true when the current media UI has a non-empty share URL, or is a
     * PodcastUi with a non-empty article id, or the offline experiment variant is enabled.
     * compareAndSet compares with equals; if another writer changed the state after the read, the
     * loop reads it again, including the experiment.
     */
    private fun Flow<Media>.updateOptionsAvailable(): Flow<Media> = onEach {
        do {
            val currentUiModel = _uiState.value
            val isShareUrlAvailable = !currentUiModel.media?.shareUrl.isNullOrEmpty()
            val isArticleIdAvailable = !(currentUiModel.media as? MegaPlayerMediaUi.PodcastUi)?.articleId.isNullOrEmpty()
            val isDownloadOptionEnabled = experimentManager.isExperimentVariantEnabled(PodcastOfflineExperiment)
            val areOptionsAvailable = isShareUrlAvailable ||
                isArticleIdAvailable ||
                isDownloadOptionEnabled
        } while (
            !_uiState.compareAndSet(
                currentUiModel,
                currentUiModel.copy(optionsAvailable = areOptionsAvailable),
            )
        )
    }

    /**
     * Assigns directly instead of using a compareAndSet loop.
     */
    private fun Flow<Boolean>.updateIsAdPlayingUiState() =
        onEach {
            _uiState.value = _uiState.value.copy(
                isAdPlaying = it,
            )
        }

    /**
     * flowOf emits the speed list once, so combine emits a new list for each current speed: one
     * entry per PodcastSpeed constant in declaration order, flagged when it equals the current
     * speed.
     */
    private fun Flow<PodcastSpeed>.updatePodcastSpeedUiState(): Flow<List<PodcastSpeedUi>> =
        flowOf(PodcastSpeed.entries.toList())
            .combine(this) { podcastSpeeds, currentPodcastSpeed ->
                podcastSpeeds.map { PodcastSpeedUi(it.speed, it.text, it == currentPodcastSpeed) }
            }
            .onEach {
                _uiState.value = _uiState.value.copy(
                    availableSpeeds = it,
                )
            }

    /**
     * flatMapLatest cancels the previous media's subscription when the media changes, and the
     * filter drops null states and states for another id or provider, so only this media's
     * playback updates this UI.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun Flow<Media>.updateMediaUiState(): Flow<PlaybackState> =
        flatMapLatest { media ->
            playbackStateProvider.playbackState
                .filterNotNull()
                .filter { state -> state.mediaId == media.id && state.provider == media.provider }
        }
            .onEach { playbackState ->
                do {
                    val currentUiModel = _uiState.value
                    val newMediaUiState = when (val currentMedia = currentUiModel.media) {
                        is MegaPlayerMediaUi.PodcastWithChaptersUi -> {
                            // Chapter UIs get fresh durations and the current chapter flag from
                            // this state.
                            currentMedia.copyWithUpdatedChapterDurations(playbackState.duration, playbackState.isPlaying)
                        }

                        is MegaPlayerMediaUi.PodcastCuratedPlaylistUi -> {
                            // An episode is playing only when its id is the state's mediaId and
                            // the state is playing; the playlist as a whole is playing when any
                            // episode is.
                            val episodes = currentMedia.episodes.map { episode ->
                                episode.copy(
                                    isMediaPlaying = episode.assetId == playbackState.mediaId && playbackState.isPlaying,
                                )
                            }
                            currentMedia.copy(
                                isPlaying = episodes.any { it.isMediaPlaying },
                                episodes = episodes,
                            )
                        }

                        else -> {
                            // The single podcast UI has no playback fields to patch here, so it is
                            // written back unchanged.
                            currentMedia
                        }
                    }
                } while (
                    !_uiState.compareAndSet(
                        currentUiModel,
                        currentUiModel.copy(
                            media = newMediaUiState,
                        ),
                    )
                )
            }

    /**
     * The current chapter is the last one whose start is at or before the position. Example:
     * starts 0, 60000 and 150000 at position 90000 give index 1. A position before the first start
     * gives -1, which is raised to 0.
     */
    private fun MegaPlayerMediaUi.PodcastWithChaptersUi.copyWithUpdatedChapterDurations(
        duration: MediaDuration,
        isPlaying: Boolean,
    ): MegaPlayerMediaUi.PodcastWithChaptersUi {
        val chapters = this.chapters
        // Despite the name, this is the current playback position in milliseconds.
        val durationFromMs = duration.current.inWholeMilliseconds
        val indexOfCurrentChapter = chapters
            .indexOfLast { it.timelineStart <= durationFromMs }
            .coerceAtLeast(0) // Precaution for cases when duration.current is not yet inside the chapter timeline range

        return this.copy(
            isPlaying = isPlaying,
            chapters = chapters.mapIndexed { index, chapterUi ->
                val nextChapterTimelineMs = if (index >= chapters.size - 1) {
                    // The last chapter now ends at this state's total duration, replacing the
                    // provisional end set in updateMediaInfo.
                    duration.total.inWholeMilliseconds
                } else {
                    chapters[index + 1].timelineStart
                }

                chapterUi.copy(
                    duration = dateFormatter.formatDuration(
                        chapterStartMs = chapterUi.timelineStart,
                        chapterEndMs = nextChapterTimelineMs,
                    ),
                    isMediaPlaying = index == indexOfCurrentChapter,
                )
            },
        )
    }

    /**
     * The timer shows RemainingTime while a remaining time exists and Off otherwise. The selected
     * flags follow optionPicked: the EndOfMedia or Off entry for those picks, and for Time the
     * Duration entry with an equal duration. When no Duration entry matches, no Duration entry is
     * selected.
     */
    private fun Flow<SleepTimerState>.updateSleepTimerUiState(): Flow<SleepTimerState> =
        onEach { sleepTimerState ->
            do {
                val currentUiModel = _uiState.value
                val sleepStateTimerUi = sleepTimerState.remainingTime?.let {
                    SleepTimerUiState.RemainingTime(duration = it)
                } ?: SleepTimerUiState.Off
                val sleepTimerOptions = when (sleepTimerState.optionPicked) {
                    SleepTimerOptionPicked.EndOfMedia ->
                        currentUiModel.sleepTimerOptions.map { it.copyIsSelected(it is SleepTimerOptionUi.EndOfMedia) }
                    SleepTimerOptionPicked.Off ->
                        currentUiModel.sleepTimerOptions.map { it.copyIsSelected(it is SleepTimerOptionUi.Off) }
                    is SleepTimerOptionPicked.Time ->
                        currentUiModel.sleepTimerOptions.map { sleepTimerOptionUi ->
                            val isSelected = (sleepTimerOptionUi as? SleepTimerOptionUi.Duration)?.duration ==
                                (sleepTimerState.optionPicked as? SleepTimerOptionPicked.Time)?.duration
                            sleepTimerOptionUi.copyIsSelected(isSelected)
                        }
                }
            } while (
                !_uiState.compareAndSet(
                    currentUiModel,
                    currentUiModel.copy(
                        sleepTimerUiState = sleepStateTimerUi,
                        sleepTimerOptions = sleepTimerOptions,
                    ),
                )
            )
        }

    /**
     * Passes the position through unchanged; this method does no range check.
     */
    fun seekToPosition(position: Long) {
        mediaManager.seekToPosition(position)
    }

    /**
     * Does nothing without a current media. It calls onPlayPauseClick only when there is no first
     * playback state or that state is not playing, so calling it during playback has no effect.
     */
    fun playMedia() =
        viewModelScope.launch {
            currentMediaProvider.mediaPlaylist.value.current?.let { media ->
                if (playbackStateProvider.playbackState.firstOrNull()?.isPlaying != true) {
                    mediaManager.onPlayPauseClick(
                        media = media,
                        mediaRootContext = MediaRootContext.MegaPlayer,
                    )
                }
            }
        }

    /**
     * Starts the whole playlist at the chosen episode's index, found by id and provider. Example:
     * for [a, b, c], choosing c plays from index 2. It skips the call when the episode is not in
     * the list, or is already the state's media, whether playing or paused.
     */
    fun playSpecificCuratedEpisode(assetId: Long, provider: String) =
        viewModelScope.launch {
            val playbackState = playbackStateProvider.playbackState.firstOrNull()
            val isAlreadyPlaying = playbackState != null &&
                playbackState.mediaId == assetId &&
                playbackState.provider == provider

            val selectedIndex = currentMediaProvider.mediaPlaylist.value.allMedias.indexOfFirst {
                it.id == assetId && it.provider == provider
            }

            if (!isAlreadyPlaying && selectedIndex != -1) {
                mediaManager.onPlayPauseClick(
                    media = currentMediaProvider.mediaPlaylist.value.allMedias,
                    playIndex = selectedIndex,
                    mediaRootContext = MediaRootContext.MegaPlayer,
                )
            }
        }

    /**
     * Removal runs in a coroutine; the playlist flow then feeds the change back through
     * updateMediaInfo.
     */
    fun removeEpisodeFromPlaylist(assetId: Long, provider: String) =
        viewModelScope.launch {
            mediaManager.removeMedia(assetId, provider)
        }

    /**
     * Changes reach the UI only through podcastSpeedFlow, not through this call.
     */
    fun updatePodcastSpeed(podcastSpeed: Float) {
        podcastSpeedManager.setPodcastSpeed(podcastSpeed)
    }

    /**
     * Maps each option type to its manager call; the selected flags change only when
     * sleepTimerState emits.
     */
    internal fun setupSleepTimer(sleepTimerOption: SleepTimerOptionUi) {
        when (sleepTimerOption) {
            is SleepTimerOptionUi.Off -> sleepTimerManager.cancelSleepTimer()
            is SleepTimerOptionUi.Duration -> sleepTimerManager.setSleepTimer(sleepTimerOption.duration)
            is SleepTimerOptionUi.EndOfMedia -> sleepTimerManager.setSleepAtEndOfCurrentMedia()
        }
    }
}
