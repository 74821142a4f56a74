/*
 * Turns an article's media component into the UI state that renders it. It picks the kind of state
 * from the media type and, for video, from the blocked state. Video players also get an intent
 * back to the article, a bottom-margin flag taken from the element that follows, and an ad context
 * built from the media ad configuration and the pause-ad placement provider. Podcast and TTS
 * states read saved playback progress from the media progress repository, and podcast and upcoming
 * states read the reader's auth status, which is why several builders suspend. Looped video only
 * wraps its stream URL in a media item.
 */
package com.oblera.publishing.article.component.video

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.media3.common.MediaItem
import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.article.component.podcast.ArticlePodcastComponentState
import com.oblera.publishing.article.component.tts.TtsComponentState
import com.oblera.publishing.article.component.video.looped.LoopedVideoComponentState
import com.oblera.publishing.article.component.video.geoblock.VideoGeoblockComponentState
import com.oblera.publishing.article.component.video.upcoming.VideoUpcomingComponentState
import com.oblera.publishing.common.DateTimeProvider
import com.oblera.publishing.hermes.advertising.configuration.media.MediaAdConfiguration
import com.oblera.publishing.hermes.advertising.video.pause_ad.ArticleVideoProperties
import com.oblera.publishing.hermes.advertising.video.pause_ad.VideoContext
import com.oblera.publishing.hermes.advertising.video.pause_ad.VideoProperties
import com.oblera.publishing.hermes.advertising.video.placement.PauseAdPlacementProvider
import com.oblera.publishing.hermes.advertising.video.placement.VideoLocation
import com.oblera.publishing.hermes.advertising.video.vast.model.StartMode
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.core.article.component.AdComponent
import com.oblera.publishing.hermes.core.article.component.MediaComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.configuration.tts.TtsConfiguration
import com.oblera.publishing.hermes.core.configuration.tts.TtsVariant
import com.oblera.publishing.hermes.core.media.repository.MediaProgressRepository
import com.oblera.publishing.hermes.core.playback.model.BlockedMediaState
import com.oblera.publishing.hermes.core.playback.model.GeoblockBlockedState
import com.oblera.publishing.hermes.core.playback.model.MediaStartMode
import com.oblera.publishing.hermes.core.playback.model.MediaType
import com.oblera.publishing.hermes.playback.createMediaAccessRestrictions
import com.oblera.publishing.hermes.playback.blocked.upcoming.UpcomingVideoUiStateCreator
import com.oblera.publishing.hermes.playback.formatMediaDuration
import com.oblera.publishing.hermes.playback.model.MediaVideoAccessRestriction
import com.oblera.publishing.hermes.playback.model.VideoAdditionalData
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.spotlight.SpotlightManager
import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Holds the collaborators the builders below need: routing for the return intent, ad configuration
 * and placement for the video ad context, progress, auth, spotlight and TTS settings for the audio
 * states, and the clock for upcoming videos.
 */
class MediaComponentConverter(
    private val router: Router,
    private val pauseAdPlacementProvider: PauseAdPlacementProvider,
    private val mediaProgressRepository: MediaProgressRepository,
    private val authenticator: Authenticator,
    private val context: Context,
    private val spotlightManager: SpotlightManager,
    private val mediaAdConfiguration: MediaAdConfiguration,
    private val ttsConfiguration: TtsConfiguration,
    private val upcomingVideoUiStateCreator: UpcomingVideoUiStateCreator,
    private val dateTimeProvider: DateTimeProvider,
) : ComponentConverter<MediaComponent, ComponentState> {
    /**
     * The when expression must cover every MediaType, so a new media type must be handled here
     * before this compiles. The id is handed on only to the video states, and AUDIO and PODCAST
     * share one builder.
     */
    override suspend fun apply(
        article: HermesArticle,
        component: MediaComponent,
        id: Any?,
    ) = when (component.media.mediaType) {
        // A video that has not started yet shows when it starts, and the reminder, in place of a player.
        // One that the reader's region may not watch shows what keeps it from them.
        MediaType.VIDEO -> when {
            // Checked before the geoblock case, so an upcoming video never shows the geoblock
            // state, whatever else its blocked state maps to.
            component.media.blockedMediaState == BlockedMediaState.UPCOMING -> createVideoUpcomingComponentState(component, article, id)
            // A non-null mapping of the blocked state marks the video as geoblocked, and that same
            // mapping is what the geoblock state shows.
            GeoblockBlockedState.fromBlockedState(component.media.blockedMediaState) != null -> VideoGeoblockComponentState(
                id,
                component.media.id,
                GeoblockBlockedState.fromBlockedState(component.media.blockedMediaState),
            )
            else -> createVideoComponentState(component, article, id)
        }
        MediaType.AUDIO -> createPodcastComponentState(component, article)
        MediaType.PODCAST -> createPodcastComponentState(component, article)
        MediaType.TTS -> createTtsComponentState(component, article)
        MediaType.LOOPED_VIDEO -> createLoopedVideoComponentState(component)
    }

    /**
     * Only the media id, as a string, and the stream URL go into the media item, so looped video
     * gets no progress, ads or access checks.
     */
    private fun createLoopedVideoComponentState(component: MediaComponent): LoopedVideoComponentState {
        val mediaItem =
            MediaItem
                .Builder()
                .setMediaId(component.media.id.toString())
                .setUri(Uri.parse(component.media.streamUrl))
                .build()

        return LoopedVideoComponentState(
            mediaItem = mediaItem,
            tallMobile = component.tallMobile,
            aspectRatio = component.aspectRatio,
        )
    }

    private suspend fun createPodcastComponentState(
        component: MediaComponent,
        article: HermesArticle,
    ): ArticlePodcastComponentState {
        // The id and provider together are the key for the saved progress lookup below.
        val mediaId = component.media.id
        val provider = component.media.provider

        // The category is the media category id as text, or an empty string when the media has
        // none. Progress defaults to 0 ms when the repository holds nothing for this id and
        // provider.
        return ArticlePodcastComponentState(
            id = mediaId,
            podcast = component.media,
            provider = provider,
            title = component.media.title,
            publisher = component.media.seriesTitle,
            category = component.media.mediaCategory?.id?.toString().orEmpty(),
            description = component.media.seriesTitle,
            image = component.media.imageUrl,
            priorityFeedback = null,
            authStatus = authenticator.getDeterminedAuthStatus(),
            progress =
                formatMediaDuration(
                    durationMs = component.media.duration,
                    progress = mediaProgressRepository.getMedia(mediaId, provider)?.progress ?: 0L,
                    context = context,
                ),
            articleId = article.id,
            canonicalUrl = article.links?.canonicalUrl,
            blockedMediaState = component.media.blockedMediaState,
        )
    }

    private suspend fun createTtsComponentState(
        component: MediaComponent,
        article: HermesArticle,
    ): TtsComponentState {
        val mediaId = component.media.id
        val provider = component.media.provider
        // 0 when nothing is saved, so a fresh item reads as unplayed.
        val playTimeMillis = mediaProgressRepository.getMedia(mediaId, provider)?.progress ?: 0L
        // A paywalled article never shows the spotlight and never asks the spotlight manager.
        val showSpotlight = if (article.isPaywalled()) false else spotlightManager.shouldShowSpotlight("SPOTLIGHT_TTS")
        // The configured variant, not the media, decides which state is built.
        return when (ttsConfiguration.ttsVariant) {
            TtsVariant.BASE -> {
                // hasShownSpotlight is true only when the saved play time is 0 ms. For example,
                // 45000 ms of saved progress gives false.
                TtsComponentState.Base(
                    id = mediaId,
                    playableMedia = component.media,
                    duration = component.media.duration,
                    playTimeMillis = playTimeMillis,
                    articleId = article.id,
                    canonicalUrl = article.links?.canonicalUrl,
                    hasShownSpotlight = playTimeMillis == 0L,
                    showSpotlight = showSpotlight,
                )
            }

            TtsVariant.SMALL -> {
                // This variant always starts as NOT_STARTED, whatever progress is saved.
                TtsComponentState.Small(
                    id = mediaId,
                    playableMedia = component.media,
                    progress = TtsComponentState.Small.State.NOT_STARTED,
                    canonicalUrl = article.links?.canonicalUrl,
                )
            }
        }
    }

    /**
     * The aspect ratio falls back in order: the ratio from the video's additional data, then the
     * component's ratio, then the renderer default. startTime turns the flight start from seconds
     * into milliseconds and stays null when no start is set. The duration is read as milliseconds.
     */
    private fun createVideoComponentState(
        component: MediaComponent,
        article: HermesArticle,
        id: Any?,
    ): VideoComponentState =
        VideoComponentState(
            id,
            component.media,
            returnIntent(article),
            ignoreBottomMargin(component, article),
            article.id,
            article.links?.canonicalUrl,
            (component.media.additionalData as? VideoAdditionalData)?.aspectRatio ?: component.aspectRatio ?: VideoRenderer.DEFAULT_ASPECT_RATIO,
            videoContext = videoContext(component, article),
            blockedVideoState = component.media.blockedMediaState,
            imageUrl = component.media.imageUrl,
            startTime = component.media.flightTimesStart?.let { TimeUnit.SECONDS.toMillis(it) },
            mediaStreamType = component.media.streamType,
            headline = component.media.title,
            category = component.media.mediaCategory?.title,
            published = component.media.published,
            duration = component.media.duration.toDuration(DurationUnit.MILLISECONDS),
            mediaVideoAccessRestriction = getRestrictions(component),
        )

    /**
     * A missing flight start becomes 0 ms. Otherwise seconds become milliseconds, so 1700 s gives
     * 1700000 ms. The UI state is built from the clock at the moment of conversion, so it shows
     * the time as of that moment.
     */
    private suspend fun createVideoUpcomingComponentState(
        component: MediaComponent,
        article: HermesArticle,
        id: Any?,
    ): VideoUpcomingComponentState =
        VideoUpcomingComponentState(
            id = id,
            mediaId = component.media.id,
            mediaProvider = component.media.provider,
            mediaType = component.media.mediaType,
            streamType = component.media.streamType,
            flightTimeStart = TimeUnit.SECONDS.toMillis(component.media.flightTimesStart ?: 0),
            title = component.media.title,
            articleId = article.id,
            isVideoVertical = component.tallMobile,
            upcomingVideoUiState = upcomingVideoUiStateCreator.createUpcomingVideoUiState(
                component.media,
                authenticator.getDeterminedAuthStatus(),
                dateTimeProvider.currentTimeMillis(),
            ),
        )

    /**
     * Built from the media's video access map alone.
     */
    private fun getRestrictions(component: MediaComponent): MediaVideoAccessRestriction =
        component.media.videoAccessMap.createMediaAccessRestrictions()

    /**
     * Routes to the article's own destination. The result is null when the router returns no
     * intent for it.
     */
    private fun returnIntent(article: HermesArticle): Intent? =
        router
            .getIntent(NavigationData("article:${article.id}", null))
            ?.apply {
                // Clear-top with single-top brings the existing article screen forward when it is
                // already in the back stack, rather than stacking another one on top.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }

    // A companion ad placed right after the video takes over its bottom margin.
    private fun ignoreBottomMargin(
        component: MediaComponent,
        article: HermesArticle,
    ): Boolean {
        // Finds the component by equality with each element's data.
        val currentComponentPosition = article.elements.indexOfFirst { it.data == component }

        // Only looks ahead when a following element exists. With 5 elements and the video at index
        // 4, 5 > 5 fails and the result is false.
        if (article.elements.size > currentComponentPosition + 1) {
            val nextComponent = article.elements[currentComponentPosition + 1].data as? AdComponent
            // True only when the next element is an AdComponent whose subtype is "companion". Any
            // other element type gives false.
            return nextComponent?.subtype == "companion"
        }

        return false
    }

    private fun videoContext(
        component: MediaComponent,
        article: HermesArticle,
    ): VideoContext {
        // False when the additional data is not VideoAdditionalData or its AFP flag is not true.
        val isAFPWrapper = (component.media.additionalData as? VideoAdditionalData)?.isAFP == true
        // Both branches read the same category's ad params. Only which inventory code is taken
        // from them differs.
        val invCode =
            if (isAFPWrapper) {
                mediaAdConfiguration
                    .videoAdParams(component.media.mediaCategory)
                    .afpInvCode
            } else {
                mediaAdConfiguration
                    .videoAdParams(component.media.mediaCategory)
                    .articleInvCode
            }

        // The placement is looked up for an article location keyed by that inventory code.
        val placement =
            pauseAdPlacementProvider.getPlacement(
                VideoLocation.Article(invCode),
            )

        // Tags come from the ad params string split on ":", so "news:sport" gives [news, sport].
        // Only when there is no such string are the article's own tag ids used.
        val articleProperties =
            ArticleVideoProperties(
                storyId = article.appnexusAdParams?.story,
                tags = article.appnexusAdParams?.tags?.split(":") ?: article.tags.map { it.id },
                articleId = article.id,
                customKeywords = article.customKeywords,
            )
        // The properties are always marked online and monetised, and they carry the category's
        // full ad params along with the AFP flag chosen above.
        val mediaProperties =
            VideoProperties(
                videoId = component.media.id.toString(),
                keywords = component.tagIds,
                startMode =
                    when (component.media.startMode) {
                        // Each media start mode maps one to one onto the ad model's start mode.
                        MediaStartMode.MANUAL -> StartMode.MANUAL
                        MediaStartMode.AUTO -> StartMode.AUTO
                        MediaStartMode.SILENT -> StartMode.SILENT
                    },
                pageSectionNumber = component.media.mediaCategory?.id?.toString().orEmpty(),
                isOffline = false,
                articleUrl = article.links?.canonicalUrl,
                monetised = true,
                isAFP = isAFPWrapper,
                videoParams = mediaAdConfiguration.videoAdParams(component.media.mediaCategory),
            )

        // The placement, article properties and media properties are combined into one article
        // video context for the player's ads.
        return VideoContext.Article(placement, articleProperties, mediaProperties)
    }
}
