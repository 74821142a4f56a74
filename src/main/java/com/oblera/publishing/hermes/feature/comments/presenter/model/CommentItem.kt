/*
 * Immutable row model for one comment, holding display text, vote counts and flags, plus
 * per-action loading and status fields that the presenter's function objects change through copy.
 */
package com.oblera.publishing.hermes.feature.comments.presenter.model

import com.oblera.publishing.adapter.Item
import com.oblera.publishing.hermes.core.comments.model.HermesComment
import com.oblera.publishing.hermes.newsfeed.LandscapeMarginDecorator

data class CommentItem(
    override val id: Int,

    val message: String,

    val authorName: String,

    val scoreUp: Int,

    val scoreDown: Int,

    val isMine: Boolean,

    val parentCommentId: Int?,

    val voted: Boolean,

    val downvotesEnabled: Boolean,

    val downvoted: Boolean,

    val status: HermesComment.Status,

    val editedAt: String?,

    val createdAt: String,

    val repliesCount: Int,

    val rejectionReason: HermesComment.RejectionReason?,

    val authenticated: Boolean = true,

    val upvoteLoading: Boolean = false,

    val downvoteLoading: Boolean = false,

    val reportLoading: Boolean = false,

    val repliesStatus: Status = Status.Default,

    val editStatus: Status = Status.Default
) : Item, LandscapeMarginDecorator.Paddable {

    /**
     * Progress of replies loading and of edits; both start at Default.
     */
    enum class Status {
        Progress, Success, Default, Error, None
    }
    /**
     * Derived from parentCommentId; as a body property it stays out of equals, hashCode and copy.
     */
    val isReply : Boolean = parentCommentId != null
}
