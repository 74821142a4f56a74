/*
 * Builds the UI state for an article's podcast episode component. apply reads auth status and
 * experiment data, attaches Pulse tracking extras and converts the component into a manually
 * started player Video. It then gets a preroll VAST URL, builds a return intent to the main
 * activity and chooses a display type. The Video, given a square image and the single preroll ad,
 * becomes the state's podcast, next to a date and duration subtitle.
 */
package com.oblera.publishing.article.component.podcast

import android.content.Context
import android.content.Intent

import com.oblera.publishing.MainActivityIntentProvider
import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.article.component.podcast.experiments.ExperimentExtractor
import com.oblera.publishing.article.component.podcast.experiments.VariantChooser
import com.oblera.publishing.article.component.video.VideoConverter
import com.oblera.publishing.common.fixHttp
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.ads.VastUrlProvider
import com.oblera.publishing.hermes.core.ads.model.AdType
import com.oblera.publishing.hermes.core.ads.model.PageType
import com.oblera.publishing.hermes.core.ads.model.StartMode
import com.oblera.publishing.hermes.core.ads.model.VastUrlMetadata
import com.oblera.publishing.hermes.core.article.ImageAsset
import com.oblera.publishing.hermes.core.article.component.PodcastEpisodeComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.core.podcast.experiments.model.Experiment
import com.oblera.publishing.hermes.core.podcast.experiments.model.Variant
import com.oblera.publishing.hermes.core.podcast.experiments.model.VariantType
import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.pulse.PulseJsonCreator
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import com.oblera.publishing.stream.client.secure.Tokenizer

import io.oblera.svp.player.exo.manager.PlayerManager
import io.oblera.svp.player.model.Ad
import io.oblera.svp.player.model.Video
import io.oblera.svp.player.tracker.pulse.addMapToAnyKey

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class PodcastEpisodeComponentConverter(
  private val context: Context,
  private val vastUrlProvider: VastUrlProvider,
  private val tokenizer: Tokenizer,
  private val imageLoader: ImageLoader,
  private val authenticator: Authenticator,
  private val hermesPreferences: HermesPreferences,
  private val experimentExtractor: ExperimentExtractor,
  private val variantChooser: VariantChooser,
  private val pulseJsonCreator: PulseJsonCreator,
  private val playerManager: PlayerManager,
  private val mainActivityIntentProvider: MainActivityIntentProvider,
  private val streamConfig: StreamConfig,
) : ComponentConverter<PodcastEpisodeComponent, PodcastEpisodeComponentState> {
  /**
   * Day number, dot and full month name, in the default locale at construction time; the subtitle
   * uppercases the result.
   */
  private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d. MMMM")

  override suspend fun apply(
    article: HermesArticle,
    component: PodcastEpisodeComponent,
  ): PodcastEpisodeComponentState {
    val videoAsset = component.videoAsset
    val imageAsset = component.imageAsset

    val loggedIn = authenticator.authStatus is UserAuthStatus.LoggedIn
    val subscriber = authenticator.authStatus.isProductSubscriber()

    // Extracted whatever the component's flag, but the variant, the tracking and the returned
    // state only use it when inExperiment is true.
    val experiment: Experiment? = experimentExtractor.extractExperiment(videoAsset)
    val variant: Variant? =
      if (component.inExperiment && experiment != null) {
        // The choice depends on the stored test group; the variant stays null when the component
        // is not in an experiment or none was found.
        variantChooser.chooseVariant(experiment.variants, hermesPreferences.testGroup)
      } else {
        null
      }

    val pulseRoot: MutableMap<String, Any?> = mutableMapOf()

    pulseRoot.addMapToAnyKey(
      "VideoEngagementPulseTrackerExtras::videoObject",
      mapOf("url" to article.links.canonicalUrl),
    )

    if (component.inExperiment && experiment != null) {
      // Added under the same condition that allows a variant, so the variant passed here may still
      // be null.
      pulseRoot.addMapToAnyKey("rootObjects", mapOf("experiments" to pulseJsonCreator.createPodcastExperimentsJson(experiment, variant)))
    }

    pulseRoot["isPodcast"] = true

    // Linear channels are off and no access right is given; the provider falls back to the stream
    // config's when the component's has no id. The copy forces a manual start and attaches the
    // tracking extras.
    val video =
      VideoConverter.convertComponentToVideo(
        videoAsset,
        imageAsset,
        component.changes,
        article.links.canonicalUrl,
        tokenizer,
        linearChannelsEnabled = false,
        accessRight = null,
        provider = component.provider.id ?: streamConfig.provider,
      ).copy(
        startMode = Video.StartMode.MANUAL,
        pulseExtras = pulseRoot,
      )

    val vastUrl =
      vastUrlProvider.getVastUrl(
        VastUrlMetadata(
          contentId = component.videoAsset,
          adType = AdType.PREROLL,
          pageType = PageType.Article(article),
          startMode = StartMode.of(component.startMode.name),
        ),
      )

    val ad = Ad(Ad.Type.Preroll, vastUrl)

    val intent =
      mainActivityIntentProvider.getIntent(
        context,
        "article:${article.id}",
        Referrer.Article(article.links.canonicalUrl, article.id),
      ).apply {
        // Together these flags reuse an existing main activity on top of the stack instead of
        // stacking a new one on return.
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
      }

    // Subscribers never get a promo: they see the player when the global session already holds
    // this video id, else the default card. Other users get the large promo whenever a variant was
    // chosen, of any type; with no variant they fall back to the same player-or-default check.
    val type =
      when {
        subscriber ->
          if (playerManager.globalSession.value?.video?.id == video.id) {
            PodcastEpisodeType.PLAYER
          } else {
            PodcastEpisodeType.DEFAULT
          }

        loggedIn && variant?.type == VariantType.Subscription ->
          PodcastEpisodeType.PROMO_LARGE

        variant != null ->
          PodcastEpisodeType.PROMO_LARGE

        else ->
          if (playerManager.globalSession.value?.video?.id == video.id) {
            PodcastEpisodeType.PLAYER
          } else {
            PodcastEpisodeType.DEFAULT
          }
      }

    // With a publish time of 3 May and an English default locale, this reads "3. MAY
    // (<duration>)"; without one it is just the duration. The day is taken in the device's time
    // zone.
    val subtitle =
      video.published?.let { pubDate ->
        formatPodcastDuration(video.duration).let { duration ->
          val date =
            LocalDateTime
              .ofInstant(Instant.ofEpochMilli(pubDate), ZoneId.systemDefault())
              .let { dateFormatter.format(it).uppercase(Locale.getDefault()) }
          "$date ($duration)"
        }
      } ?: formatPodcastDuration(video.duration)

    // The podcast differs from the converted video only by the squared image URL and the one
    // preroll ad.
    return PodcastEpisodeComponentState(
      type = type,
      imageUrl = component.imageAsset.main,
      returnIntent = intent,
      experiment = experiment.takeIf { component.inExperiment },
      variant = variant,
      articleId = article.id,
      articleUrl = article.links?.canonicalUrl,
      durationText = subtitle,
      isLoggedIn = loggedIn,
      podcast =
        video.copy(
          imageUrl = squaredImage(component.imageAsset),
          ads = setOf(ad),
        ),
    )
  }

  /**
   * Appends a fixed query to the main image URL before fixHttp; null when the asset has no main
   * URL.
   */
  private fun squaredImage(imageAsset: ImageAsset): String? = imageAsset.main?.let { "$it?t[]=440x440q50".fixHttp() }
}
