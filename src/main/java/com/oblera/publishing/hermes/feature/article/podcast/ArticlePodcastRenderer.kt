/*
 * Renders the article podcast component: it reports one layout as the view type for every state,
 * and when that layout is inflated it binds it and builds a view holder from the injected
 * listeners, image loader and battery-optimization manager plus the theme's typography. The theme
 * must be applied before inflation, because the typography is read at that point.
 */
package com.oblera.publishing.hermes.feature.article.podcast

import android.view.View

import com.oblera.follow.FollowClickListener
import com.oblera.follow.FollowLoginDialogFactory
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.podcast.ArticlePodcastComponentState
import com.oblera.publishing.article.theme.ArticleTheme
import com.oblera.publishing.hermes.batteryoptimization.BatteryOptimizationManager
import com.oblera.publishing.hermes.feature.R
import com.oblera.publishing.hermes.feature.databinding.ComponentArticlePodcastBinding
import com.oblera.publishing.hermes.playback.control.MediaClickListener
import com.oblera.publishing.hermes.typography.Typography
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import com.oblera.publishing.hermes.ui.common.login.LoginClickListener

class ArticlePodcastRenderer(
    private val followClickListener: FollowClickListener,
    private val followLoginDialogFactory: FollowLoginDialogFactory,
    private val loginClickListener: LoginClickListener,
    private val imageLoader: ImageLoader,
    private val mediaClickListener: MediaClickListener,
    private val batteryOptimizationManager: BatteryOptimizationManager
) : BaseLayoutRenderer<ArticlePodcastComponentState>() {
    /**
     * Set by theme; reading it before theme has run throws, since it is lateinit.
     */
    lateinit var typography: Typography

    override fun theme(articleTheme: ArticleTheme) {
        typography = articleTheme.typography
    }

    /**
     * Any view type other than the podcast layout fails with an error, which getItemViewType in
     * this class never produces.
     */
    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int) =
        when (viewType) {
            R.layout.component_article_podcast -> {
                val binding = ComponentArticlePodcastBinding.bind(inflatedView)
                ArticlePodcastViewHolder(
                    binding,
                    typography,
                    followClickListener,
                    followLoginDialogFactory,
                    loginClickListener,
                    imageLoader,
                    mediaClickListener,
                    batteryOptimizationManager
                )
            }
            else -> error("Given $viewType value is not supported")
        }

    /**
     * Uses the layout resource id itself as the view type, whatever the state or position.
     */
    override fun getItemViewType(componentState: ArticlePodcastComponentState, position: Int) =
        R.layout.component_article_podcast
}
