package com.oblera.publishing.hermes.feature.comments.presenter

import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentItem

/**
 * Sets status of comment to error.
 */
internal val SetCommentError: (CommentItem) -> CommentItem = { commentItem ->
    commentItem.copy(status = CommentItem.Status.Error)
}
