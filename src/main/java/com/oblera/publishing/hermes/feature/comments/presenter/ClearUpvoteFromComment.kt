package com.oblera.publishing.hermes.feature.comments.presenter

import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentItem

/**
 * Marks removal of the upvote as in progress.
 */
internal val ClearUpvoteFromComment: (CommentItem) -> CommentItem = { commentItem ->
    commentItem.copy(upvoteLoading = true)
}
