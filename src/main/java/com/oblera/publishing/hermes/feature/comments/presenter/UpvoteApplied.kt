/*
 * Returns a copy with the upvote counted: scoreUp 4 becomes 5, voted is set and upvote loading
 * stops.
 */
package com.oblera.publishing.hermes.feature.comments.presenter

import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentItem

internal object UpvoteApplied : (CommentItem) -> CommentItem {
    override fun invoke(comment: CommentItem): CommentItem {
        return comment.copy(scoreUp = comment.scoreUp + 1, voted = true, upvoteLoading = false)
    }
}
