/*
 * Turns playback state, the current playlist, cast availability, ad events and color providers
 * into flows that the mini player view observes, and forwards user taps to the media manager,
 * router and tracker. The init block launches three coroutines in viewModelScope, each the only
 * writer of one MutableStateFlow: visibility, play/pause button state and content data. Derived
 * flows such as progress, ad label and colors are shared through stateIn and stay active for 5
 * seconds after the last subscriber leaves. playPauseClick and closeClick read the latest content
 * snapshot, so before the first content emission playPauseClick does nothing and closeClick tracks
 * empty strings. openAsset resumes, skips or fetches and plays the media, depending on the current
 * playback state.
 */
package com.oblera.publishing.hermes.mini_player

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblera.publishing.hermes.core.media.model.MediaImage
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaType
import com.oblera.publishing.hermes.library_bottom_nav.ui.BottomNavBackgroundColorProvider
import com.oblera.publishing.hermes.mini_player.model.MiniPlayerContentData
import com.oblera.publishing.hermes.mini_player.model.MiniPlayerPodcastContentData
import com.oblera.publishing.hermes.mini_player.model.MiniPlayerTtsContentData
import com.oblera.publishing.hermes.mini_player.model.MiniPlayerVideoContentData
import com.oblera.publishing.hermes.mini_player.model.MiniPlayerVideoThumbnailContentData
import com.oblera.publishing.hermes.playback.AdEventProvider
import com.oblera.publishing.hermes.playback.CastSessionAvailabilityProvider
import com.oblera.publishing.hermes.playback.CurrentMediaProvider
import com.oblera.publishing.hermes.playback.MediaRootContext
import com.oblera.publishing.hermes.playback.MiniPlayerVisibilityManager
import com.oblera.publishing.hermes.playback.PlaybackStateProvider
import com.oblera.publishing.hermes.playback.StreamMediaRepository
import com.oblera.publishing.hermes.playback.control.MediaManager
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.toolbar.TabBarTextColorProvider
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.MiniPlayerCloseClick
import com.oblera.publishing.hermes.ui.common.DayNightValue
import com.oblera.publishing.hermes.ui.common.EmptyValue
import com.oblera.publishing.logger.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MiniPlayerViewModel(
    private val playbackStateProvider: PlaybackStateProvider,
    private val currentMediaProvider: CurrentMediaProvider,
    private val miniPlayerVisibilityManager: MiniPlayerVisibilityManager,
    private val castSessionAvailabilityProvider: CastSessionAvailabilityProvider,
    adEventProvider: AdEventProvider,
    bottomNavBackgroundColorProvider: BottomNavBackgroundColorProvider,
    private val mediaManager: MediaManager,
    tabBarTextColorProvider: TabBarTextColorProvider,
    miniPlayerTextColorProvider: MiniPlayerTextColorProvider,
    private val router: Router,
    private val streamMediaRepository: StreamMediaRepository,
) : ViewModel() {

    /**
     * Starts as Gone and changes only when the first init coroutine's combined visibility rule
     * emits a new value.
     */
    private val _visibility: MutableStateFlow<MiniPlayerVisibility> =
        MutableStateFlow(MiniPlayerVisibility.Gone)
    val visibility: Flow<MiniPlayerVisibility> = _visibility

    /**
     * Maps a true cast availability to CAST and a false one to CLOSE, so the same button slot
     * switches role when a cast session appears.
     */
    internal val castCloseButtonState: Flow<CastCloseButtonState> =
        castSessionAvailabilityProvider.isCastSessionAvailable().map {
            if (it) CastCloseButtonState.CAST else CastCloseButtonState.CLOSE
        }

    /**
     * Starts as PLAY and is rewritten only when isPlaying changes in the second init coroutine.
     */
    private val _buttonState = MutableStateFlow(ButtonState.PLAY)
    val buttonState: Flow<ButtonState> = _buttonState

    /**
     * Emits a position and duration pair in thousandths of the source units, both as Int. For
     * example, progress 12 and a total of 95.4 seconds give 12000 to 95000. A live stream gives
     * Int.MAX_VALUE for both, so a progress bar reads as full. Null states are dropped, so the
     * last pair stays. The initial value (0, 1) keeps the duration non-zero.
     */
    val progress: Flow<Pair<Int, Int>> =
        playbackStateProvider
            .playbackState
            .map { state ->
                state?.let {
                    if (it.isLive) {
                        Int.MAX_VALUE.toLong() to Int.MAX_VALUE.toLong()
                    } else {
                        ((it.progress ?: 0) * 1000).toLong() to (it.duration.total.inWholeSeconds * 1000)
                    }
                }
            }
            .filterNotNull()
            .map { (position, duration) -> position.toInt() to duration.toInt() }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Pair(0, 1))

    /**
     * Stays null until a playlist with a current media has passed through the content pipeline in
     * init. After that it keeps the last media's data, because playlists without a current item
     * are skipped.
     */
    private val _contentData: MutableStateFlow<MiniPlayerContentData?> = MutableStateFlow(null)
    val contentData: Flow<MiniPlayerContentData?> = _contentData

    val adLabelVisibility: Flow<Boolean> =
        adEventProvider
            .isAdPlayingFlow()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * EmptyValue is the placeholder until the provider emits, and the content pipeline copies
     * whichever value is current.
     */
    val backgroundColor: Flow<DayNightValue<Int>> =
        bottomNavBackgroundColorProvider
            .bottomNavBackgroundColor()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), EmptyValue())

    /**
     * Exposed directly from the provider without stateIn, because it is already a StateFlow.
     */
    internal val tintColor: StateFlow<Int> = tabBarTextColorProvider.textColor

    val textColor: Flow<DayNightValue<Int>> =
        miniPlayerTextColorProvider
            .miniPlayerTextColor()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), EmptyValue())

    init {
        // Hide/show mini player based on media, requested visibility and cast session
        viewModelScope.launch {
            // A non-null value from the visibility manager overrides everything. Only when it is
            // null does the player show whenever there is a current media or a cast session. For
            // example, isVisible false with media playing gives Gone, while isVisible null with no
            // media but an active cast gives Visible. combine waits until all three sources have
            // emitted once.
            combine(
                    currentMediaProvider.mediaPlaylist.map { playlist -> playlist.current != null },
                    miniPlayerVisibilityManager.visibility,
                    castSessionAvailabilityProvider.isCastSessionAvailable(),
                ) { isMediaAvailable, isVisible, isCastSessionAvailable ->
                    isVisible ?: (isMediaAvailable || isCastSessionAvailable)
                }
                .distinctUntilChanged()
                .collect { shouldBeVisible ->
                    _visibility.emit(
                        if (shouldBeVisible) {
                            MiniPlayerVisibility.Visible
                        } else {
                            MiniPlayerVisibility.Gone
                        }
                    )
                }
        }

        // Show/hide play/pause icon based on provided state
        viewModelScope.launch {
            // A null state counts as not playing, so the button shows PLAY. The comparator looks
            // only at isPlaying, so a change in buffering alone never reaches collect.
            playbackStateProvider.playbackState
                .map { state ->
                    PlayingState(
                        isPlaying = state?.isPlaying == true,
                        isBuffering = state?.isBuffering == true,
                    )
                }
                .distinctUntilChanged { old, new -> old.isPlaying == new.isPlaying }
                .collect { state ->
                    if (state.isPlaying) {
                        _buttonState.emit(ButtonState.PAUSE)
                    } else {
                        _buttonState.emit(ButtonState.PLAY)
                    }
                }
        }

        // emits full mini player content data (title and other text fields)
        viewModelScope.launch {
            // Builds the content in stages on PartialContentData. Non-audio media emits once.
            // Audio media follows the playback state to refresh the remaining-time text, and
            // flatMapLatest cancels that inner flow as soon as a new current media arrives. The
            // later combines re-emit whenever the text color or cast availability changes, and the
            // final distinctUntilChanged stops identical content from reaching the view.
            currentMediaProvider.mediaPlaylist
                .mapNotNull { playlist -> playlist.current }
                .map { mediaInfo -> PartialContentData(mediaInfo = mediaInfo) }
                .flatMapLatest { partialContentData ->
                    if (!partialContentData.mediaInfo.isAudio) {
                        flowOf(partialContentData)
                    } else {
                        // the inner flow will cancel and restarted with new value reaching downstream
                        playbackStateProvider.playbackState
                            .filterNotNull()
                            .map {
                                // Only the formatted text is compared downstream, so playback
                                // ticks that leave the text unchanged produce no new content.
                                it.duration.formatDurationLeft()
                            }
                            .distinctUntilChanged()
                            .map { itemDurationLeft ->
                                partialContentData.copy(ttsDurationLeft = itemDurationLeft)
                            }
                    }
                }
                .combine(textColor) { data, textColor -> data.copy(textColor = textColor) }
                .combine(castSessionAvailabilityProvider.isCastSessionAvailable()) { data, isCast ->
                    data.copy(isCasting = isCast)
                }
                .map { partialContentData ->
                    with(partialContentData) {
                        // Branches are checked in order: podcast, then TTS, then any non-audio
                        // media. Non-audio media becomes a thumbnail while casting and an inline
                        // video otherwise. Any other audio type throws IllegalStateException
                        // inside this collecting coroutine, which ends the content updates.
                        if (mediaInfo.mediaType == MediaType.PODCAST) {
                            miniPlayerPodcastContentData(mediaInfo, textColor)
                        } else if (mediaInfo.mediaType == MediaType.TTS) {
                            miniPlayerTtsContentData(mediaInfo, textColor, ttsDurationLeft)
                        } else if (!mediaInfo.isAudio) {
                            if (isCasting) {
                                miniPlayerThumbnailContentData(mediaInfo, textColor)
                            } else {
                                miniPlayerVideoContentData(mediaInfo, textColor)
                            }
                        } else {
                            error("Unsupported case for type ${mediaInfo.mediaType}")
                        }
                    }
                }
                .distinctUntilChanged()
                .collect { _contentData.emit(it) }
        }
    }

    /**
     * Accumulator that carries the media through the pipeline. Each stage fills one field through
     * copy, and the defaults stand in until that stage runs.
     */
    private data class PartialContentData(
        val mediaInfo: Media,
        val ttsDurationLeft: String? = null,
        val textColor: DayNightValue<Int>? = null,
        val isCasting: Boolean = false,
    )

    /**
     * The provider string is inserted as-is into the query, and isFromMiniPlayer=true lets the
     * route tell where the overlay was opened from.
     */
    fun openVideoOverlay(context: Context, assetId: Long, provider: String) {
        router.navigateTo(
            context = context,
            navigation =
                NavigationData(
                    url = "video:$assetId?provider=$provider&isFromMiniPlayer=true",
                ),
        )
    }

    /**
     * Reads only the first available playback state and chooses one of three cases. If the same
     * asset is paused, it resumes the current playlist item. If the same asset is playing, it does
     * nothing. Otherwise it fetches the asset and plays it. startPosition is multiplied by 1000
     * before it is passed on, so 30 becomes 30000, and null means no forced position.
     */
    fun openAsset(assetId: Long, provider: String, startPosition: Long? = null) {
        viewModelScope.launch {
            val state = playbackStateProvider.playbackState.first()

            // If the requested media is current and paused => resume playback
            if (state?.mediaId == assetId && !state.isPlaying) {
                // Resumes the playlist's current item rather than a fetched one, so if the
                // playlist has no current item nothing happens.
                val currentMedia = currentMediaProvider.mediaPlaylist.value.current
                currentMedia?.let {
                    val startPositionMs = startPosition?.let { it * 1000 }
                    mediaManager.onPlayPauseClick(
                        media = currentMedia,
                        mediaRootContext = MediaRootContext.MiniPlayerFromDeeplink,
                        forcedStartPosition = startPositionMs,
                    )
                }
            }
            // If media requested is the same and its playing => skip operation
            else if (state?.mediaId == assetId) {}
            // Otherwise fetch the media data and start playback
            else {
                // Any fetch or playback exception is caught and logged, so a failed deeplink
                // leaves the current playback untouched.
                try {
                    val media = streamMediaRepository.fetchStreamMedia(assetId, provider)
                    val startPositionMs = startPosition?.let { it * 1000 }
                    mediaManager.onPlayPauseClick(
                        media = media,
                        mediaRootContext = MediaRootContext.MiniPlayerFromDeeplink,
                        forcedStartPosition = startPositionMs,
                    )
                } catch (e: Exception) {
                    Logger.e(TAG, e) { "Failed fetching media: $assetId" }
                }
            }
        }
    }

    /**
     * Passes the whole playlist with the index of the current media, so playback continues within
     * the playlist. Video and thumbnail content choose the video root context, and every other
     * content type uses the audio one. The method returns early if there is no content snapshot
     * yet or no current media.
     */
    fun playPauseClick() {
        viewModelScope.launch {
            val contentDataSnapshot = _contentData.value ?: return@launch
            val mediaPlaylistSnapshot = currentMediaProvider.mediaPlaylist.value
            val media = mediaPlaylistSnapshot.current ?: return@launch
            val fromContext =
                (contentDataSnapshot is MiniPlayerVideoContentData ||
                        contentDataSnapshot is MiniPlayerVideoThumbnailContentData)
                    .let {
                        if (it) {
                            MediaRootContext.MiniPlayerVideoFromDeeplink
                        } else {
                            MediaRootContext.MiniPlayerFromDeeplink
                        }
                    }
            mediaManager.onPlayPauseClick(
                media = mediaPlaylistSnapshot.allMedias,
                playIndex = mediaPlaylistSnapshot.allMedias.indexOf(media),
                mediaRootContext = fromContext,
            )
        }
    }

    /**
     * Setting the manager's visibility to false overrides media presence in the visibility rule in
     * init, so the player becomes Gone even while media is current. The tracked title and asset id
     * fall back to empty strings when no content exists yet.
     */
    fun closeClick() {
        miniPlayerVisibilityManager.toggleMiniPlayer(false)
        val contentDataSnapshot = _contentData.value
        Tracker.track(
            MiniPlayerCloseClick(
                collection = contentDataSnapshot?.title ?: "",
                contentId = contentDataSnapshot?.assetId?.toString() ?: "",
            )
        )
    }

    /**
     * The remaining-time text becomes empty when the audio pipeline has not supplied one yet.
     */
    private fun miniPlayerTtsContentData(
        media: Media,
        textColor: DayNightValue<Int>?,
        ttsDurationLeft: String?,
    ): MiniPlayerTtsContentData {
        return MiniPlayerTtsContentData(
            assetId = media.id,
            assetProvider = media.provider,
            title = media.title,
            textColor = textColor,
            imageUrl = media.imageUrl.getResizedImageUrl(),
            ttsDurationLeft = ttsDurationLeft.orEmpty(),
        )
    }

    /**
     * The series title is the main title and the episode title goes in podcastTitle, unlike the
     * other builders.
     */
    private fun miniPlayerPodcastContentData(
        media: Media,
        textColor: DayNightValue<Int>?,
    ): MiniPlayerPodcastContentData {
        return MiniPlayerPodcastContentData(
            assetId = media.id,
            assetProvider = media.provider,
            title = media.seriesTitle,
            textColor = textColor,
            podcastTitle = media.title,
            imageUrl = media.imageUrl.getResizedImageUrl(),
        )
    }

    /**
     * Carries no image, unlike the other content types.
     */
    private fun miniPlayerVideoContentData(
        media: Media,
        textColor: DayNightValue<Int>?,
    ): MiniPlayerVideoContentData {
        return MiniPlayerVideoContentData(
            assetId = media.id,
            assetProvider = media.provider,
            title = media.title,
            textColor = textColor,
        )
    }

    /**
     * Uses the raw image URL, while the TTS and podcast builders pass theirs through
     * getResizedImageUrl.
     */
    private fun miniPlayerThumbnailContentData(
        media: Media,
        textColor: DayNightValue<Int>?,
    ): MiniPlayerVideoThumbnailContentData {
        return MiniPlayerVideoThumbnailContentData(
            assetId = media.id,
            assetProvider = media.provider,
            title = media.title,
            textColor = textColor,
            imageUrl = media.imageUrl,
        )
    }

    /**
     * A null URL gives an empty string. Otherwise the URL is wrapped in MediaImage with the
     * S440X440Q80 size and turned into a string through toString.
     */
    private fun String?.getResizedImageUrl(): String =
        this?.let { MediaImage(this, MediaImage.Size.S440X440Q80).toString() }.orEmpty()

    /**
     * isBuffering is filled in, but the button comparator in init ignores it.
     */
    data class PlayingState(val isPlaying: Boolean, val isBuffering: Boolean)

    enum class CastCloseButtonState {
        CAST,
        CLOSE,
    }

    enum class ButtonState {
        PLAY,
        PAUSE,
    }

    enum class MiniPlayerVisibility {
        Visible,
        Gone,
    }

    private companion object {
        /**
         * Tag used when logging failed media fetches in openAsset.
         */
        val TAG: String = MiniPlayerViewModel::class.java.simpleName
    }
}
