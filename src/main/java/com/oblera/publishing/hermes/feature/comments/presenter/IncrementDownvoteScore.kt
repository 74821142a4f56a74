package com.oblera.publishing.hermes.feature.comments.presenter

import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentItem

/**
 * Increments downvotes count, marks comment as downvoted and ends the downvote progress.
 */
internal val IncrementDownvoteScore: (CommentItem) -> CommentItem = { commentItem ->
    commentItem.copy(
        scoreDown = commentItem.scoreDown + 1,
        downvoted = true,
        downvoteLoading = false
    )
}
