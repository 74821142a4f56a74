/*
 * Creates comment-button view holders from one shared layout. Each holder gets the attributes last
 * taken from the article theme, plus the click listener and the controller.
 */
package com.oblera.publishing.hermes.feature.comments.button

import android.view.View
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.component.commentbutton.CommentButtonAttributes
import com.oblera.publishing.article.theme.ArticleTheme
import com.oblera.publishing.hermes.feature.R
import com.oblera.publishing.hermes.feature.article.controller.ArticleController
import com.oblera.publishing.hermes.feature.comments.listener.CommentClickListener

/**
 * Renders the article's comment button with the theme's colour and label; the label shows the
 * article's comments count as [articleController] gives it.
 */
class CommentButtonRenderer(
    private val commentClickListener: CommentClickListener,
    private val articleController: ArticleController,
) : BaseLayoutRenderer<CommentButtonComponentState>() {

    /**
     * Set by theme. A holder inflated before theme has run gets null and keeps the layout's colour
     * and the default label.
     */
    private var attributes: CommentButtonAttributes? = null

    override fun theme(articleTheme: ArticleTheme) {
        // Affects only holders created afterwards, since each holder receives the value when it is
        // inflated.
        attributes = articleTheme.commentButtonAttributes
    }

    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): ComponentViewHolder<CommentButtonComponentState> =
        CommentButtonViewHolder(inflatedView, attributes, commentClickListener, articleController)

    /**
     * Every comment button uses one layout, regardless of state or position.
     */
    override fun getItemViewType(componentState: CommentButtonComponentState, position: Int): Int =
        R.layout.component_comment_button
}
