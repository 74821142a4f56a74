package com.oblera.publishing.hermes.feature.comments.presenter

import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentItem

/**
 * Sets the edit status of comment to error.
 */
internal val SetCommentError: (CommentItem) -> CommentItem = { commentItem ->
    commentItem.copy(editStatus = CommentItem.Status.Error)
}
