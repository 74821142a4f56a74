package com.oblera.publishing.hermes.feature.comments.mapper

import com.oblera.publishing.hermes.core.comments.model.HermesComment
import com.oblera.publishing.hermes.core.network.comments.model.Comment

/**
 * A comment of the comments API as the app keeps it. A status or rejection reason the app doesn't
 * know counts as approved or as "other"; a missing author or creation time as empty.
 */
class HermesCommentTransformer : (Comment) -> HermesComment {
    override fun invoke(comment: Comment): HermesComment =
        HermesComment(
            id = comment.id,
            message = comment.message,
            authorName = comment.user?.displayName.orEmpty(),
            scoreUp = comment.votes?.up ?: 0,
            scoreDown = comment.votes?.down ?: 0,
            isMine = comment.ownItem,
            parentCommentId = comment.parentComment?.id,
            voted = comment.voted,
            downvoted = comment.downvoted,
            status = HermesComment.Status.entries.firstOrNull { it.name.equals(comment.status, ignoreCase = true) }
                ?: HermesComment.Status.APPROVED,
            editedAt = comment.editedAt,
            createdAt = comment.createdAt.orEmpty(),
            repliesCount = comment.repliesCount,
            rejectionReason = comment.rejectionReason?.let { rejection ->
                HermesComment.RejectionReason.entries.firstOrNull { it.name.equals(rejection.reason, ignoreCase = true) }
                    ?: HermesComment.RejectionReason.OTHER
            },
            replies = comment.replies.map(this),
        )
}
