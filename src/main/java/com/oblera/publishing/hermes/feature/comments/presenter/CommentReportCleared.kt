package com.oblera.publishing.hermes.feature.comments.presenter

import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentItem

/**
 * Resets reportLoading to false; status and every other field stay unchanged.
 */
internal object CommentReportCleared : (CommentItem) -> CommentItem {
    override fun invoke(comment: CommentItem): CommentItem {
        return comment.copy(reportLoading = false)
    }
}
