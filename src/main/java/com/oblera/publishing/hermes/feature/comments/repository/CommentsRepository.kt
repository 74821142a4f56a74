/*
 * Declares the suspend data calls for comments, each taking a newsroom string first so one
 * repository can serve any newsroom. Paged reads take an offset and a limit and return a
 * CommentsPage. Writes return the resulting HermesComment or Vote, and commentsCount returns
 * CommentCount from the network model package.
 */
package com.oblera.publishing.hermes.feature.comments.repository

import com.oblera.publishing.hermes.core.comments.model.CommentsOrder
import com.oblera.publishing.hermes.core.comments.model.CommentsPage
import com.oblera.publishing.hermes.core.comments.model.HermesComment
import com.oblera.publishing.hermes.core.comments.model.Vote
import com.oblera.publishing.hermes.core.network.comments.model.CommentCount
import com.oblera.publishing.hermes.core.network.comments.model.CommentReportReason

/**
 * An article's comments in a newsroom: reading, posting and moderating them, votes and counts.
 */
interface CommentsRepository {
    /**
     * Takes order before offset and limit; callers pass their own page size as the limit.
     */
    suspend fun getComments(
        newsroom: String,
        publicationId: String,
        articleId: String,
        order: CommentsOrder,
        offset: Int,
        limit: Int
    ): CommentsPage

    suspend fun post(newsroom: String, publicationId: String, articleId: String, message: String): HermesComment

    suspend fun reply(
        newsroom: String,
        publicationId: String,
        articleId: String,
        message: String,
        parentCommentId: Int
    ): HermesComment

    suspend fun delete(newsroom: String, publicationId: String, articleId: String, commentId: Int)

    suspend fun edit(
        newsroom: String,
        publicationId: String,
        articleId: String,
        message: String,
        originalCommentId: Int
    ): HermesComment

    /**
     * The replies to commentId, looked up by newsroom and article with no publication id and no
     * paging.
     */
    suspend fun getReplies(newsroom: String, articleId: String, commentId: Int): List<HermesComment>

    suspend fun upvote(newsroom: String, publicationId: String, articleId: String, commentId: Int): Vote

    suspend fun downvote(newsroom: String, publicationId: String, articleId: String, commentId: Int): Vote

    suspend fun unvote(newsroom: String, publicationId: String, articleId: String, commentId: Int)

    /**
     * Needs only the newsroom and the comment id besides the reason.
     */
    suspend fun report(newsroom: String, commentId: Int, reason: CommentReportReason)

    /**
     * A user's comments, paged like getComments but found by userId.
     */
    suspend fun history(newsroom: String, userId: String, order: CommentsOrder, offset: Int, limit: Int): CommentsPage

    suspend fun commentsCount(newsroom: String, publicationId: String, articleId: String): CommentCount
}
