package com.oblera.publishing.hermes.feature.comments.presenter

import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentItem

/**
 * Downvote in-progress flag is set to false.
 */
internal val ResetDownvoteState: (CommentItem) -> CommentItem = { commentItem ->
    commentItem.copy(downvoteLoading = false)
}
