/*
 * Stateless function object that returns a copy of a comment item with report loading switched
 * off.
 */
package com.oblera.publishing.hermes.feature.comments.presenter

import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentItem

internal object ReportLoadingCleared : (CommentItem) -> CommentItem {
    override fun invoke(comment: CommentItem): CommentItem {
        return comment.copy(reportLoading = false)
    }
}
