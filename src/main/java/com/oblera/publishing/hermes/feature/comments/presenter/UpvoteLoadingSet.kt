/*
 * Stateless function object that returns a copy of a comment item with the upvote loading flag
 * raised.
 */
package com.oblera.publishing.hermes.feature.comments.presenter

import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentItem

internal object UpvoteLoadingSet : (CommentItem) -> CommentItem {
    override fun invoke(comment: CommentItem): CommentItem {
        return comment.copy(upvoteLoading = true)
    }
}
