package com.oblera.publishing.hermes.feature.comments.presenter

import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentItem

/**
 * Marks removal of the downvote as in progress.
 */
internal val ClearDownvoteFromComment: (CommentItem) -> CommentItem = { commentItem ->
    commentItem.copy(downvoteLoading = true)
}
