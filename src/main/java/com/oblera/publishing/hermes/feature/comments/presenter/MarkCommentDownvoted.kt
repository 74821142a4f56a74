package com.oblera.publishing.hermes.feature.comments.presenter

import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentItem

/**
 * Marks downvote of the comment as in progress.
 */
internal val MarkCommentDownvoted: (CommentItem) -> CommentItem = { commentItem ->
    commentItem.copy(downvoteLoading = true)
}
