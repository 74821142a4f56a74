package com.oblera.publishing.hermes.feature.comments.presenter

import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentItem

/**
 * Upvote in-progress flag is set to false.
 */
internal val ResetUpvoteState: (CommentItem) -> CommentItem = { commentItem ->
    commentItem.copy(upvoteLoading = false)
}
