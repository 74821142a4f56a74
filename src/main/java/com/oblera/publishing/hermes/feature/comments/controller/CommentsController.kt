/*
 * Declares the suspend calls the comments screen makes on one newsroom's comments. An
 * implementation binds the newsroom, so callers pass only publication, article and comment ids.
 * Reads return plain HermesComment lists rather than pages. Writes return the stored comment or a
 * Vote, while delete, unvote and report return nothing.
 */
package com.oblera.publishing.hermes.feature.comments.controller

import com.oblera.publishing.hermes.core.comments.model.CommentsOrder
import com.oblera.publishing.hermes.core.comments.model.HermesComment
import com.oblera.publishing.hermes.core.comments.model.Vote
import com.oblera.publishing.hermes.core.network.comments.model.CommentReportReason

/**
 * What the comments screen asks of one newsroom's comments: an article's comments (a page from
 * [offset], replies after their parent) and a user's, posting, editing, votes and reports.
 */
interface CommentsController {
    /**
     * offset sets where the page starts and order how it is sorted; forceRefresh is the caller's
     * request for fresh data.
     */
    suspend fun getComments(
        publicationId: String,
        articleId: String,
        offset: Int,
        order: CommentsOrder,
        forceRefresh: Boolean,
    ): List<HermesComment>

    suspend fun getReplies(publicationId: String, articleId: String, commentId: Int): List<HermesComment>

    suspend fun post(publicationId: String, articleId: String, message: String): HermesComment

    suspend fun reply(publicationId: String, articleId: String, message: String, parentCommentId: Int): HermesComment

    suspend fun edit(publicationId: String, articleId: String, message: String, originalCommentId: Int): HermesComment

    suspend fun delete(publicationId: String, articleId: String, commentId: Int)

    suspend fun upvote(publicationId: String, articleId: String, commentId: Int): Vote

    suspend fun downvote(publicationId: String, articleId: String, commentId: Int): Vote

    suspend fun unvote(publicationId: String, articleId: String, commentId: Int)

    /**
     * Takes no article id: a report names only the comment and one CommentReportReason.
     */
    suspend fun report(publicationId: String, commentId: Int, reason: CommentReportReason)

    /**
     * A user's comments, found by userId instead of publication and article, paged and sorted like
     * getComments.
     */
    suspend fun getHistory(userId: String, offset: Int, order: CommentsOrder, forceRefresh: Boolean): List<HermesComment>
}
