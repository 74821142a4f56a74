package com.oblera.publishing.hermes.core.comments.model

/** A comment or a reply (with [parentCommentId]) on an article, with the [replies] that came with it. */
data class HermesComment(
    val id: Int,
    val message: String,
    val authorName: String,
    val scoreUp: Int,
    val scoreDown: Int,
    val isMine: Boolean,
    val parentCommentId: Int?,
    val voted: Boolean,
    val downvoted: Boolean,
    val status: Status,
    val editedAt: String?,
    val createdAt: String,
    val repliesCount: Int,
    val rejectionReason: RejectionReason?,
    val replies: List<HermesComment> = emptyList(),
) {
    /** Whether the comment is published, waits for moderation or was rejected. */
    enum class Status {
        APPROVED,
        PENDING,
        REJECTED,
    }

    /** Why moderation rejected a comment. */
    enum class RejectionReason {
        OFF_TOPIC,
        OFFENSIVE,
        OTHER,
    }
}
