/*
 * Binds the comment button. It colours the button from the optional attributes and wires a tap to
 * open the comments with an info text. It also loads the comments count in the holder's coroutine
 * scope and shows it in the label.
 */
package com.oblera.publishing.hermes.feature.comments.button

import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.component.commentbutton.CommentButtonAttributes
import com.oblera.publishing.hermes.feature.R
import com.oblera.publishing.hermes.feature.article.controller.ArticleController
import com.oblera.publishing.hermes.feature.comments.listener.CommentClickListener
import com.oblera.publishing.hermes.feature.comments.model.CharSequenceParcelable
import com.oblera.publishing.logger.Logger
import kotlinx.coroutines.launch

/**
 * The comment button: its label counts the article's comments once they are fetched (none while
 * the count is unknown); a tap opens the comments.
 */
class CommentButtonViewHolder(
    itemView: View,
    private val attributes: CommentButtonAttributes?,
    private val commentClickListener: CommentClickListener,
    private val articleController: ArticleController,
) : ComponentViewHolder<CommentButtonComponentState>(itemView) {

    private val button = itemView.findViewById<Button>(R.id.commentButton)

    override fun bind(item: CommentButtonComponentState) {
        // Without attributes the button keeps its layout colour.
        attributes?.let { button.setTextColor(ContextCompat.getColor(itemView.context, it.color)) }
        // Resets the label to the no-count text first, so a recycled button does not show another
        // article's count while loading.
        showCount(null)
        button.setOnClickListener {
            // Passes the article id, publication id and newsroom from the state, plus the comments
            // info text wrapped as a CharSequenceParcelable.
            commentClickListener.onCommentClick(
                item.articleId,
                item.publicationId,
                item.newsroom,
                CharSequenceParcelable(itemView.context.getText(R.string.comments_info)),
            )
        }
        coroutineScope.launch {
            // A failed fetch only logs a warning, and the label keeps the no-count text.
            try {
                showCount(articleController.commentsCount(item.newsroom, item.publicationId, item.articleId).count)
            } catch (e: Exception) {
                Logger.w(TAG, "Fetching the comments count failed: ${e.message}")
            }
        }
    }

    private fun showCount(count: Int?) {
        // When attributes supply a label function, it formats the count, which is null while
        // unknown. If attributes or the label are missing, or the function returns null, the plain
        // comments title is shown.
        button.text = attributes?.label?.invoke(count, itemView.context)
            ?: itemView.context.getString(R.string.comments_title)
    }

    private companion object {
        const val TAG = "CommentButtonViewHolder"
    }
}
