/*
 * Turns each podcast episode state into one of three RecyclerView view holders. getItemViewType
 * maps the state's PodcastEpisodeType to a layout resource id, and that id comes back as viewType
 * in onViewTypeLayoutInflated, where it picks the holder and the dependencies it gets. Every
 * holder gets the typography set in theme, so theme must run before any holder is created. Only
 * the large promo holder gets the login listener, and only the player holder gets the lifecycle,
 * config and play/pause listener.
 */
package com.oblera.publishing.article.component.podcast

import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.listener.LoginClickListener
import com.oblera.publishing.article.listener.PodcastPlayPauseClickListener
import com.oblera.publishing.article.theme.ArticleTheme
import com.oblera.publishing.hermes.typography.Typography
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.core.configuration.CommonApiConfig
import io.oblera.svp.player.exo.manager.PlayerManager
import io.oblera.svp.player.tracker.VideoTracker

class PodcastEpisodeRenderer(
    private val playerManager: PlayerManager,
    private val videoTrackers: Set<@JvmSuppressWildcards VideoTracker>,
    private val loginClickListener: LoginClickListener,
    private val podcastPlayPauseClickListener: PodcastPlayPauseClickListener,
    private val lifecycle: Lifecycle,
    private val commonApiConfig: CommonApiConfig,
    private val podcastImageProvider: PodcastImageProvider
) : BaseLayoutRenderer<PodcastEpisodeComponentState>() {

    /**
     * Stays unset until theme runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var typography: Typography

    override fun theme(articleTheme: ArticleTheme) {
        typography = articleTheme.typography
    }

    /**
     * viewType is a layout id from getItemViewType; any other id throws IllegalStateException
     * through error.
     */
    override fun onViewTypeLayoutInflated(
        inflatedView: View,
        @LayoutRes viewType: Int
    ): RecyclerView.ViewHolder =
        when (viewType) {
            R.layout.component_podcast_episode_promo_large ->
                PodcastEpisodePromoLargeViewHolder(
                    inflatedView,
                    typography,
                    loginClickListener,
                    playerManager,
                    podcastImageProvider
                )
            R.layout.component_podcast_episode_default ->
                PodcastEpisodeDefaultViewHolder(
                    inflatedView,
                    typography,
                    playerManager, podcastImageProvider
                )
            R.layout.component_podcast_episode_player -> PodcastEpisodePlayerViewHolder(
                inflatedView,
                typography,
                lifecycle,
                commonApiConfig,
                podcastPlayPauseClickListener,
                playerManager,
                podcastImageProvider
            )
            else -> error("Given $viewType value is not supported")
        }

    override fun getItemViewType(
        componentState: PodcastEpisodeComponentState,
        position: Int,
    ) = when (componentState.type) {
        PodcastEpisodeType.PROMO_LARGE -> R.layout.component_podcast_episode_promo_large
        PodcastEpisodeType.DEFAULT -> R.layout.component_podcast_episode_default
        PodcastEpisodeType.PLAYER -> R.layout.component_podcast_episode_player
        // Neither hero type has a layout in this renderer, so such a state fails at view-type
        // lookup, before anything is inflated.
        PodcastEpisodeType.HERO,
        PodcastEpisodeType.HERO_PROMO -> throw IllegalStateException("Hero item is not supported here")
    }
}
