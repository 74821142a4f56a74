/*
 * Connects follow-topic states to RecyclerView rows. theme must run before any holder is inflated,
 * because it stores the typography that each new FollowTopicViewHolder receives. Every state maps
 * to one layout id, so all follow-topic rows share a single holder type.
 */
package com.oblera.publishing.hermes.feature.article.follow.topic

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblera.follow.FollowListener
import com.oblera.follow.FollowLoginDialogFactory
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.theme.ArticleTheme
import com.oblera.publishing.hermes.feature.R
import com.oblera.publishing.hermes.typography.Typography
import com.oblera.publishing.hermes.ui.common.image.ImageLoader

class FollowTopicRenderer(
    private val imageLoader: ImageLoader,
    private val followListener: FollowListener,
    private val followLoginDialogFactory: FollowLoginDialogFactory,
) : BaseLayoutRenderer<FollowTopicComponentState>() {

    /**
     * Reading this before theme has run throws UninitializedPropertyAccessException, which makes
     * inflation fail.
     */
    private lateinit var typography: Typography

    override fun theme(articleTheme: ArticleTheme) {
        typography = articleTheme.typography
    }

    override fun onViewTypeLayoutInflated(
        inflatedView: View,
        viewType: Int,
    ): RecyclerView.ViewHolder = FollowTopicViewHolder(
        itemView = inflatedView,
        typography = typography,
        imageLoader = imageLoader,
        followListener = followListener,
        followLoginDialogFactory = followLoginDialogFactory,
    )

    /**
     * The layout resource id doubles as the view type, whatever the state or position.
     */
    override fun getItemViewType(
        componentState: FollowTopicComponentState,
        position: Int,
    ): Int = R.layout.component_follow_topic
}
