package com.oblera.publishing.hermes.feature.comments.presenter

import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentItem

/**
 * Decrements upvotes count, clears upvoted flag and ends the upvote progress.
 */
internal val DecrementUpvoteScore: (CommentItem) -> CommentItem = { commentItem ->
    commentItem.copy(
        scoreUp = commentItem.scoreUp - 1,
        voted = false,
        upvoteLoading = false
    )
}
