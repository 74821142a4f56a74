package com.oblera.publishing.hermes.feature.comments.presenter

import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentItem

/**
 * Sets reportLoading; status and every other field stay as they were.
 */
internal object CommentReported : (CommentItem) -> CommentItem {
    override fun invoke(comment: CommentItem): CommentItem {
        return comment.copy(reportLoading = true)
    }
}
