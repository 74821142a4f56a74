package com.oblera.publishing.hermes.feature.comments.presenter

import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentItem

/**
 * Function object usable as a mapper; only the edit status changes to Error.
 */
internal object CommentToError : (CommentItem) -> CommentItem {
    override fun invoke(comment: CommentItem): CommentItem {
        return comment.copy(editStatus = CommentItem.Status.Error)
    }
}
