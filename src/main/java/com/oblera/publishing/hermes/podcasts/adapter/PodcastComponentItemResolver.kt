/*
 * Maps podcast component states to RecyclerView layouts and builds the view holders that match
 * them. getItemViewType turns each item into a layout resource id, and onCreateViewHolder gets
 * that id back as viewType, inflates it directly and uses the same id to pick the holder class.
 * The two methods must stay in step: every layout one returns needs a branch in the other. The
 * constructor's dependencies are handed on to the holders, and every holder except the hero one
 * also gets isInCarousel.
 */
package com.oblera.publishing.hermes.podcasts.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import com.oblera.publishing.adapter.Item
import com.oblera.publishing.adapter.ItemResolver
import com.oblera.publishing.adapter.NotifyItemChangedListener
import com.oblera.publishing.article.component.podcast.PodcastClickListener
import com.oblera.publishing.article.component.podcast.PodcastComponentState
import com.oblera.publishing.article.component.podcast.PodcastEpisodeComponentState
import com.oblera.publishing.article.component.podcast.PodcastEpisodeDefaultViewHolder
import com.oblera.publishing.article.component.podcast.PodcastEpisodePlayerViewHolder
import com.oblera.publishing.article.component.podcast.PodcastEpisodePromoLargeViewHolder
import com.oblera.publishing.article.component.podcast.PodcastEpisodeType
import com.oblera.publishing.article.component.podcast.PodcastImageProvider
import com.oblera.publishing.article.listener.LoginClickListener
import com.oblera.publishing.article.typography.Typography
import com.oblera.publishing.hermes.core.configuration.CommonApiConfig
import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.podcasts.components.PodcastHeroEpisodeViewHolder
import com.oblera.publishing.hermes.podcasts.components.PodcastViewHolder

import io.oblera.svp.player.exo.manager.PlayerManager

class PodcastComponentItemResolver(
  private val typography: Typography,
  private val itemChangedListener: NotifyItemChangedListener,
  private val loginClickListener: LoginClickListener,
  private val lifecycle: Lifecycle,
  private val commonApiConfig: CommonApiConfig,
  private val podcastClickListener: PodcastClickListener?,
  private val playerManager: PlayerManager,
  private val podcastImageProvider: PodcastImageProvider,
  private val isInCarousel: Boolean = false
) : ItemResolver {

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
  }

  override fun useCacheFor(position: Int): Boolean = super.useCacheFor(position)

  /**
   * Episode states are split by their type. HERO and HERO_PROMO share the hero layout, so both get
   * the same holder and differ only in the state it binds. Every podcast state uses one layout,
   * and any other item gives null.
   */
  override fun getItemViewType(item: Item, position: Int, total: Int): Int? = when (item) {
    is PodcastEpisodeComponentState -> when (item.type) {
      PodcastEpisodeType.DEFAULT -> R.layout.component_podcast_episode_default
      PodcastEpisodeType.PROMO_LARGE -> R.layout.component_podcast_episode_promo_large
      PodcastEpisodeType.PLAYER -> R.layout.component_podcast_episode_player
      PodcastEpisodeType.HERO -> R.layout.component_podcast_episode_hero
      PodcastEpisodeType.HERO_PROMO -> R.layout.component_podcast_episode_hero
    }
    is PodcastComponentState -> R.layout.component_podcast
    else -> null
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, items: List<Item>): RecyclerView.ViewHolder {
    // The view type is itself a layout id, so it is inflated as it is. It is not attached to
    // parent, because RecyclerView adds the view itself.
    val view: View = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

    return when (viewType) {
      R.layout.component_podcast_episode_default -> {
        // Only the default and hero holders get the item-changed listener, which is set after they
        // are built.
        PodcastEpisodeDefaultViewHolder(view, typography, playerManager, podcastImageProvider, isInCarousel)
          .apply { setItemChangedCallback(itemChangedListener) }
      }

      R.layout.component_podcast_episode_promo_large -> {
        PodcastEpisodePromoLargeViewHolder(
          view,
          typography,
          loginClickListener,
          playerManager,
          podcastImageProvider,
          isInCarousel
        )
      }

      R.layout.component_podcast_episode_player -> {
        // The player holder is the only one given the lifecycle together with the common API
        // config, and one of its constructor arguments is always null here.
        PodcastEpisodePlayerViewHolder(
          view,
          typography,
          lifecycle,
          commonApiConfig,
          null,
          playerManager,
          podcastImageProvider,
          isInCarousel
        )
      }

      R.layout.component_podcast -> {
        // Only the podcast holder gets the podcast click listener, and that listener may be null.
        PodcastViewHolder(view, typography, podcastClickListener, podcastImageProvider, isInCarousel)
      }

      R.layout.component_podcast_episode_hero -> {
        PodcastHeroEpisodeViewHolder(
          view,
          typography,
          playerManager,
          podcastImageProvider,
          lifecycle,
          loginClickListener
        ).apply { setItemChangedCallback(itemChangedListener) }
      }

      else -> {
        // Any view type without a branch here throws instead of returning a holder.
        throw IllegalArgumentException()
      }
    }
  }
}
