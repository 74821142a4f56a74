/*
 * Maps a HermesComment to a CommentItem for the comments UI, copying its fields one to one. It
 * adds two derived values: whether downvotes are enabled, read from the config provider, and a
 * repliesStatus chosen from the reply counts of the comment or its parent.
 */
package com.oblera.publishing.hermes.feature.comments.presenter

import com.oblera.publishing.hermes.core.comments.model.HermesComment
import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentItem

/**
 * Default implementation for [CommentsTransformer] that transforms a [HermesComment] into a [CommentItem].
 *
 * @param downvotingConfigProvider a config provider to verify if downvoting is enabled or disabled
 *
 * @see DownvotingConfigProvider
 */
internal class CommentToItemTransformer(
    private val downvotingConfigProvider: DownvotingConfigProvider
) : CommentsTransformer {

    /**
     * parentComment may be null, and only its repliesCount is read here.
     */
    override fun apply(
        comment: HermesComment,
        parentComment: HermesComment?
    ): CommentItem {
        // downvotesEnabled is read from the provider on each call, so items built after a config
        // change pick up the new value.
        val commentItem = CommentItem(
            id = comment.id,
            message = comment.message,
            authorName = comment.authorName,
            scoreUp = comment.scoreUp,
            scoreDown = comment.scoreDown,
            isMine = comment.isMine,
            parentCommentId = comment.parentCommentId,
            voted = comment.voted,
            downvotesEnabled = downvotingConfigProvider.downvotingEnabled,
            downvoted = comment.downvoted,
            status = comment.status,
            editedAt = comment.editedAt,
            createdAt = comment.createdAt,
            repliesCount = comment.repliesCount,
            rejectionReason = comment.rejectionReason
        )

        // The parent's count is checked first; when there is no parent, or the parent has 1 or
        // fewer replies, the comment's own count decides. For example, a parent with 1 reply and a
        // comment with 3 replies gives Default, while no parent and 1 reply gives None.
        return when {
            parentComment != null && parentComment.repliesCount > 1 ->
                commentItem.copy(repliesStatus = CommentItem.Status.Default)
            commentItem.repliesCount > 1 -> commentItem.copy(repliesStatus = CommentItem.Status.Default)
            else -> commentItem.copy(repliesStatus = CommentItem.Status.None)
        }
    }
}
