package com.oblera.publishing.hermes.feature.comments.presenter

import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentItem

/**
 * Decrements downvotes count, clears downvoted flag and ends the downvote progress.
 */
internal val DecrementDownvoteScore: (CommentItem) -> CommentItem = { commentItem ->
    commentItem.copy(
        scoreDown = commentItem.scoreDown - 1,
        downvoted = false,
        downvoteLoading = false
    )
}
