/*
 * Resolves CommentItem rows of a generic list adapter into one layout. Each row is bound through a
 * view holder that looks up its views once. Vote taps go to the Listener with the whole item, so
 * the listener's owner decides whether to vote or to take a vote back.
 */
package com.oblera.publishing.hermes.feature.comments

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.oblera.publishing.adapter.BaseItemResolver
import com.oblera.publishing.adapter.ItemViewHolder
import com.oblera.publishing.hermes.feature.R
import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentItem

/**
 * A comment of the comments screen: its author, text and votes. A vote button takes the reader's
 * vote back where it was given; the down-vote button shows only while down-votes are enabled.
 */
class CommentItemResolver(private val listener: Listener) : BaseItemResolver<CommentItem>(CommentItem::class) {

    /** What the reader does to a comment. */
    interface Listener {
        /**
         * Receives the item as it was last bound, so its voted flag is the one shown on screen.
         */
        fun onUpvoteClick(comment: CommentItem)
        fun onDownvoteClick(comment: CommentItem)
    }

    /**
     * Every comment uses the same layout, whatever its position.
     */
    override fun getItemViewTypeSafe(item: CommentItem, position: Int): Int = R.layout.item_comment

    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): ItemViewHolder<CommentItem> =
        CommentViewHolder(inflatedView, listener)

    private class CommentViewHolder(itemView: View, private val listener: Listener) : ItemViewHolder<CommentItem>(itemView) {
        // Views are looked up once when the holder is created and reused on every bind.
        private val author = itemView.findViewById<TextView>(R.id.commentAuthor)
        private val message = itemView.findViewById<TextView>(R.id.commentMessage)
        private val upvote = itemView.findViewById<Button>(R.id.commentUpvote)
        private val downvote = itemView.findViewById<Button>(R.id.commentDownvote)

        override fun bind(item: CommentItem) {
            val context = itemView.context
            // Replies get REPLY_INDENT on the start side, passed as raw pixels; top-level comments
            // get none. The other paddings are set to 0 on every bind.
            itemView.setPaddingRelative(if (item.isReply) REPLY_INDENT else 0, 0, 0, 0)
            author.text = item.authorName
            message.text = item.message
            upvote.text = context.getString(R.string.comments_upvote, item.scoreUp)
            upvote.isSelected = item.voted
            // A vote button works only for a signed-in reader with no request pending on that same
            // button; the two buttons are enabled separately.
            upvote.isEnabled = item.authenticated && !item.upvoteLoading
            upvote.setOnClickListener { listener.onUpvoteClick(item) }
            // The down-vote count and selection are still bound while the button is hidden.
            downvote.visibility = if (item.downvotesEnabled) View.VISIBLE else View.GONE
            downvote.text = context.getString(R.string.comments_downvote, item.scoreDown)
            downvote.isSelected = item.downvoted
            downvote.isEnabled = item.authenticated && !item.downvoteLoading
            downvote.setOnClickListener { listener.onDownvoteClick(item) }
        }
    }

    private companion object {
        const val REPLY_INDENT = 48
    }
}
