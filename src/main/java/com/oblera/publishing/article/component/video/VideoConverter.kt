/*
 * Turns an article's video component into a player session state. It resolves the HLS stream URL,
 * tokenizing it when the asset requires that, and maps the asset's metadata onto the player's
 * Video model. It then attaches a preroll ad from the VAST URL provider and asks the player
 * manager for a session tied to an intent that reopens the article. The mapping helpers live in
 * the companion object so they can be used without an instance. apply runs them first, then builds
 * the ad and the intent, and checks the next article element for a companion ad.
 */
package com.oblera.publishing.article.component.video

import android.content.Intent
import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.common.fixHttp
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.core.normalizeForLooping
import com.oblera.publishing.hermes.core.ads.VastUrlProvider
import com.oblera.publishing.hermes.core.ads.model.AdType
import com.oblera.publishing.hermes.core.ads.model.PageType
import com.oblera.publishing.hermes.core.ads.model.StartMode
import com.oblera.publishing.hermes.core.ads.model.VastUrlMetadata
import com.oblera.publishing.hermes.core.article.ImageAsset
import com.oblera.publishing.hermes.core.article.component.AdComponent
import com.oblera.publishing.hermes.core.article.component.VideoComponent
import com.oblera.publishing.hermes.core.article.model.Changes
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.model.NavigationData
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.iris.model.video.VideoAsset
import com.oblera.publishing.iris.model.video.VideoSection
import com.oblera.publishing.logger.getLogger
import com.oblera.publishing.stream.client.secure.Tokenizer
import io.reactivex.Single
import io.oblera.svp.player.exo.manager.PlayerManager
import io.oblera.svp.player.model.Ad
import io.oblera.svp.player.model.Video
import io.oblera.svp.player.tracker.pulse.addMapToAnyKey
import java.time.ZonedDateTime
import java.util.Locale

class VideoConverter(
    private val vastUrlProvider: VastUrlProvider,
    private val tokenizer: Tokenizer,
    private val router: Router,
    private val authenticator: Authenticator,
    private val playerManager: PlayerManager,
    private val streamConfig: StreamConfig
) : ComponentConverter<VideoComponent, ComponentState> {
    companion object {
        fun convertComponentToVideo(
            videoAsset: VideoAsset,
            imageAsset: ImageAsset,
            changes: Changes?,
            url: String,
            tokenizer: Tokenizer,
            looped: Boolean,
            startMode: String?,
            provider: String
        ): Video {
            // The !! throws if the asset has no stream URLs, and only the HLS variant is used.
            // mediaUrl is reassigned below when tokenizing succeeds.
            var mediaUrl = videoAsset.streamUrls!!.hls

            val tokenEnabled = videoAsset.isTokenSecured
            val premium = videoAsset.isPremium

            // Premium assets are tokenized with their asset id, other assets without it.
            if (tokenEnabled) {
                val securedUrl: Single<String> = if (premium) {
                    tokenizer.tokenizeSecuredPremiumVideo(videoAsset.id, provider, mediaUrl)
                } else {
                    tokenizer.tokenizeSecuredVideo(provider, mediaUrl)
                }
                try {
                    // blockingGet blocks the calling thread until the Single emits. If it fails,
                    // the error is logged and the untokenized URL is kept.
                    mediaUrl = securedUrl.blockingGet()
                } catch (e: Exception) {
                    getLogger().i(e) {
                        "Unable to secure URL $mediaUrl"
                    }
                }
            }

            val videoSection = videoAsset.section
            // published takes precedence over firstPublished. The chosen value must parse as a
            // zoned date-time, or ZonedDateTime.parse throws.
            val firstPublished = changes?.published ?: changes?.firstPublished
            val publicationDate = firstPublished?.let {
                ZonedDateTime.parse(it).toInstant().toEpochMilli()
            }

            val category = videoSection.toCategory()

            // startMode must name a Video.StartMode constant, or valueOf throws, and null falls
            // back to MANUAL. The finished Video then passes through normalizeForLooping.
            return Video(
                url = mediaUrl,
                startMode = startMode?.let { Video.StartMode.valueOf(it) } ?: Video.StartMode.MANUAL,
                poster = pickBest(imageAsset.urls.map { t -> Triple(t.url, t.width, t.height) }),
                id = videoAsset.id,
                title = videoAsset.title ?: "",
                category = category,
                flightTimes = Video.FlightTimes(),
                streamType = getVideoStreamType(videoAsset.streamType),
                assetType = getVideoAssetType(videoAsset.assetType),
                duration = videoAsset.duration,
                tags = videoAsset.tags.map { it.title },
                metrics = mutableMapOf<String, Any>().apply {
                    // The article URL, not the media URL, is stored under this tracker key for
                    // engagement tracking.
                    this.addMapToAnyKey(
                        "VideoEngagementPulseTrackerExtras::videoObject",
                        mapOf<String, Any>("url" to url)
                    )
                },
                pubdate = publicationDate,
                loop = looped
            ).normalizeForLooping()
        }

        /**
         * Builds the category chain by recursing through parent sections. A null section gives a
         * category with an empty id, an empty title and no parent.
         */
        fun VideoSection?.toCategory(): Video.Category {
            return Video.Category(
                id = this?.id ?: "",
                title = this?.title ?: "",
                parent = this?.parent?.toCategory()
            )
        }

        /**
         * The match ignores case: only "audio" gives AUDIO, and anything else, null included,
         * gives VIDEO.
         */
        private fun getVideoAssetType(assetTypeString: String?): Video.AssetType {
            return when (assetTypeString?.toLowerCase(Locale.ROOT)) {
                "audio" -> Video.AssetType.AUDIO
                else ->
                    Video.AssetType.VIDEO
            }
        }

        /**
         * For example, "LIVE" gives LIVE and "was_live" gives WAS_LIVE, while null or an unknown
         * string gives VOD.
         */
        fun getVideoStreamType(typeString: String?): Video.StreamType {
            return when (typeString?.toLowerCase(Locale.ROOT)) {
                "live" -> Video.StreamType.LIVE
                "was_live" -> Video.StreamType.WAS_LIVE
                else ->
                    Video.StreamType.VOD
            }
        }

        /**
         * Picks the image with the largest width plus height: an 800x600 image (sum 1400) beats a
         * 1024x300 one (sum 1324). sortedBy is stable and reversed flips the order, so among tied
         * images the last one listed wins. An empty list gives null.
         */
        fun pickBest(imageList: List<Triple<String, Int, Int>>): String? {
            return imageList
                .sortedBy { it.second + it.third }
                .reversed()
                .firstOrNull()?.first?.fixHttp()
        }
    }

    override suspend fun apply(
        article: HermesArticle,
        component: VideoComponent
    ): ComponentState {
        // startMode.toString() is passed as the name that valueOf parses. When the component has
        // no provider id, the configured stream provider is used.
        val video = convertComponentToVideo(
            component.videoAsset,
            component.imageAsset,
            component.changes,
            article.links.canonicalUrl,
            tokenizer,
            component.looped,
            component.startMode.toString(),
            component.provider.id ?: streamConfig.provider
        )

        val premium = component.videoAsset.isPremium

        // The result may be an empty string when keywords cannot be built, and it is still wrapped
        // into the preroll ad.
        val vastUrl = vastUrlProvider.getVastUrl(
            VastUrlMetadata(
                videoAsset = component.videoAsset,
                adType = AdType.PREROLL,
                pageType = PageType.Article(article),
                startMode = StartMode.of(component.startMode.name)
            )
        )

        val ad = Ad(
            adUrl = vastUrl,
            type = Ad.Type.Preroll
        )

        // getIntent may return null. With these flags, relaunching reuses the article screen if it
        // is on top and clears any screens above it.
        val restartIntent = router.getIntent(
            NavigationData(
                "article:${article.id}",
                null,
                Referrer.Article(article.links.canonicalUrl, article.id)
            )
        )?.apply { flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP }

        // A companion ad is an ad component placed directly after this video
        val hasCompanionAd = article.elements.indexOfFirst { it.data == component }
            .let { position ->
                if (position + 1 < article.elements.size) {
                    // The match uses equality on element data. If no element matches, indexOfFirst
                    // returns -1, so the first element is the one checked.
                    val component = article.elements[position + 1].data as? AdComponent
                    component?.subtype == "companion"
                } else {
                    false
                }
            }

        // The video is copied with this one preroll ad as its only ad before the session is
        // created.
        val session = playerManager.get(video.copy(ads = setOf(ad)), restartIntent)
        // shouldUpsell is true only for premium assets when the user is not a product subscriber.
        // aspectRatio is null when the metadata key is missing or is not a valid float.
        return VideoComponentState(
            sessionManager = session,
            restartIntent = restartIntent,
            hasCompanionAd = hasCompanionAd,
            shouldUpsell = premium && !authenticator.authStatus.isProductSubscriber,
            articleId = article.id,
            contentUrl = article.links.canonicalUrl,
            aspectRatio = component.videoAsset.metadata["aspectRatio"]
                ?.toFloatOrNull()
        )
    }
}
