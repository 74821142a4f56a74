/*
 * Builds the display state for a single podcast episode card. apply reads the user's auth status,
 * any experiment found in the asset's metadata and the player's current session, and picks a card
 * type from them. It then puts a player-ready copy of the episode, a click intent to the podcasts
 * route, a date-and-duration label and the stored progress into a PodcastEpisodeComponentState.
 * PodcastComponentItemResolver uses the chosen type to pick the layout and the view holder.
 */
package com.oblera.publishing.hermes.podcasts.adapter

import android.content.Context

import com.oblera.publishing.MainActivityIntentProvider
import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.article.PodcastEpisodeConverter
import com.oblera.publishing.article.component.podcast.PodcastEpisodeComponentState
import com.oblera.publishing.article.component.podcast.PodcastEpisodeType
import com.oblera.publishing.article.component.podcast.formatPodcastDuration
import com.oblera.publishing.article.component.podcast.experiments.ExperimentExtractor
import com.oblera.publishing.article.component.podcast.experiments.VariantChooser
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.podcast.experiments.model.VariantType
import com.oblera.publishing.hermes.core.podcast.model.PodcastEpisode
import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import com.oblera.publishing.hermes.tracking.model.Referrer

import io.oblera.svp.player.exo.manager.PlayerManager
import io.oblera.svp.player.model.Video

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class PodcastEpisodeComponentConverter(
  private val context: Context,
  private val routerConfiguration: RouterConfiguration,
  private val playerManager: PlayerManager,
  private val authenticator: Authenticator,
  private val hermesPreferences: HermesPreferences,
  private val experimentExtractor: ExperimentExtractor,
  private val variantChooser: VariantChooser,
  private val mainActivityIntentProvider: MainActivityIntentProvider
) : PodcastEpisodeConverter {

  /**
   * The pattern gives the day, a dot and the full month name, so 5 March becomes "5. March". The
   * month name uses the default locale in force when the converter is created.
   */
  private val dateFormatter = DateTimeFormatter.ofPattern("d. MMMM")

  override fun apply(podcast: PodcastEpisode, isAHero: Boolean): ComponentState? {
    val episodeTime = podcast.podcast.published
    val duration = formatPodcastDuration(podcast.podcast.duration)
    val assetEntity = podcast.assetEntity
    val isLoggedIn = authenticator.authStatus is UserAuthStatus.LoggedIn
    val isProductSubscriber = authenticator.authStatus.isProductSubscriber
    // Metadata that is missing or is not a MutableMap is replaced by an empty map, so the
    // extractor always gets a map.
    val experiment = ((assetEntity.additional?.metadata as? MutableMap<String, String>) ?: emptyMap())
      .let(experimentExtractor::extractExperiment)

    // A variant is chosen only when an experiment was found, using the stored test group;
    // otherwise it stays null.
    val variant = experiment?.let { experiment ->
      variantChooser.chooseVariant(
        experiment.variants,
        hermesPreferences.testGroup
      )
    }

    val currentPlayingVideo = playerManager.globalSession.value?.video

    // This is true only when the episode's id equals the id of the video in the player's global
    // session.
    val isItemAndMediaEqual = currentPlayingVideo?.id == podcast.podcast.id
    val hasSubscription = variant?.type == VariantType.Subscription
    val hasExperiment = variant != null
    // The branches are checked in order, so a product subscription wins over any experiment: a
    // subscriber in an experiment who sees a hero slot still gets HERO. A Subscription variant
    // always means there is an experiment, so a logged-in user in that variant ends up with the
    // same promo types the experiment branches give.
    val type = when {
      // Product subscribers get the playable cards.
      isProductSubscriber && isAHero -> PodcastEpisodeType.HERO

      isProductSubscriber && isItemAndMediaEqual -> PodcastEpisodeType.PLAYER

      isProductSubscriber -> PodcastEpisodeType.DEFAULT

      // Logged in users in a subscription variant get the promo cards.
      isLoggedIn && (hasSubscription) &&
        isAHero -> PodcastEpisodeType.HERO_PROMO

      isLoggedIn && (hasSubscription) -> PodcastEpisodeType.PROMO_LARGE

      // Any other user in an experiment gets the promo cards.
      hasExperiment && isAHero -> PodcastEpisodeType.HERO_PROMO

      hasExperiment -> PodcastEpisodeType.PROMO_LARGE

      // Otherwise the card depends on hero placement and on whether this episode is the active media.
      isAHero -> PodcastEpisodeType.HERO

      // This is reached only when there is no experiment and no hero slot; if the episode is the
      // current media, it gets the player card.
      isItemAndMediaEqual -> PodcastEpisodeType.PLAYER

      else -> PodcastEpisodeType.DEFAULT
    }

    // The podcast copy stored in the state gets a sizing query added to its image address and
    // manual start mode. The imageUrl field below keeps the original address.
    val video = podcast.podcast.copy(
      imageUrl = "${podcast.podcast.imageUrl}?t[]=764x430q50",
      startMode = Video.StartMode.MANUAL
    )

    val intent = mainActivityIntentProvider.getIntent(
      context,
      "${routerConfiguration.schema}://podcasts",
      Referrer.Podcasts()
    )

    val imageUrl = podcast.podcast.imageUrl
    var time: String? = duration
    // Progress is divided by 1000, so a stored 90000 becomes 90.0.
    val progress = podcast.progress.toDouble() / 1000

    // With no published time, the label is only the duration. Otherwise an episode from 5 March
    // reads "5. MARCH (duration)", uppercased in the default locale.
    if (episodeTime != null) {
      // Epoch milliseconds are converted in the device's time zone, so the day shown can differ
      // from one zone to another.
      val localDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(episodeTime), ZoneId.systemDefault())
      val date = dateFormatter.format(localDateTime)
      time = "${date.uppercase(Locale.getDefault())} ($duration)"
    }
    return PodcastEpisodeComponentState(
      type = type,
      imageUrl = imageUrl,
      clickIntent = intent,
      experiment = experiment,
      variant = variant,
      progress = progress,
      null,
      null,
      false,
      textDateAndTime = time,
      isLoggedIn = isLoggedIn,
      podcast = video,
      description = assetEntity.description
    )
  }
}
