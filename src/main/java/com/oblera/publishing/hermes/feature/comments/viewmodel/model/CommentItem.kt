/*
 * Holds one comment's display data as a list Item that LandscapeMarginDecorator can pad.
 * Per-action loading flags and reply and edit statuses sit alongside the comment's own fields, and
 * the defaults mean an authenticated viewer with nothing loading.
 */
package com.oblera.publishing.hermes.feature.comments.viewmodel.model

import com.oblera.publishing.adapter.Item
import com.oblera.publishing.hermes.newsfeed.LandscapeMarginDecorator
import com.oblera.publishing.hermes.core.comments.model.HermesComment

/**
 * isEditMode is a constructor var, so it counts in equals and hashCode and can change after the
 * item is built.
 */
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
    val editStatus: Status = Status.Default,
    var isEditMode: Boolean = false
) : Item, LandscapeMarginDecorator.Paddable {
    /**
     * Shared by repliesStatus and editStatus, and both start at Default.
     */
    enum class Status {
        Progress,
        Success,
        Default,
        Error,
        None
    }

    /**
     * Set once when the item is built, so any parent id, including 0, marks a reply.
     */
    val isReply = parentCommentId != null
}
