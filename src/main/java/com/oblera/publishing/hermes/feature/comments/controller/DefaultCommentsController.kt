/*
 * Implements CommentsController by forwarding each call to CommentsRepository, with the newsroom
 * given at construction put first, so one instance serves only that newsroom. Paged reads fix the
 * limit at PAGE_SIZE, pass the caller's offset on unchanged and unwrap the returned CommentsPage
 * to its comments list. Writes, votes and reports hand back whatever the repository returns, and
 * its exceptions reach the caller as they are.
 */
package com.oblera.publishing.hermes.feature.comments.controller

import com.oblera.publishing.hermes.core.comments.model.CommentsOrder
import com.oblera.publishing.hermes.core.comments.model.HermesComment
import com.oblera.publishing.hermes.core.comments.model.Vote
import com.oblera.publishing.hermes.core.network.comments.model.CommentReportReason
import com.oblera.publishing.hermes.feature.comments.repository.CommentsRepository

/**
 * The comments of [newsroom] through [commentsRepository], [PAGE_SIZE] top-level comments a page.
 * Nothing is kept here, so every fetch is fresh whether or not a refresh is forced.
 */
class DefaultCommentsController(
    private val commentsRepository: CommentsRepository,
    private val newsroom: String,
) : CommentsController {

    /**
     * The repository takes order before offset, the reverse of this signature, and then the page
     * size; for example, offset 20 becomes getComments(newsroom, publicationId, articleId, order,
     * 20, 20).
     */
    override suspend fun getComments(
        publicationId: String,
        articleId: String,
        offset: Int,
        order: CommentsOrder,
        forceRefresh: Boolean,
    ): List<HermesComment> =
        commentsRepository.getComments(newsroom, publicationId, articleId, order, offset, PAGE_SIZE).comments

    override suspend fun getReplies(publicationId: String, articleId: String, commentId: Int): List<HermesComment> =
        commentsRepository.getReplies(newsroom, articleId, commentId)

    override suspend fun post(publicationId: String, articleId: String, message: String): HermesComment =
        commentsRepository.post(newsroom, publicationId, articleId, message)

    override suspend fun reply(publicationId: String, articleId: String, message: String, parentCommentId: Int): HermesComment =
        commentsRepository.reply(newsroom, publicationId, articleId, message, parentCommentId)

    override suspend fun edit(publicationId: String, articleId: String, message: String, originalCommentId: Int): HermesComment =
        commentsRepository.edit(newsroom, publicationId, articleId, message, originalCommentId)

    override suspend fun delete(publicationId: String, articleId: String, commentId: Int) =
        commentsRepository.delete(newsroom, publicationId, articleId, commentId)

    override suspend fun upvote(publicationId: String, articleId: String, commentId: Int): Vote =
        commentsRepository.upvote(newsroom, publicationId, articleId, commentId)

    override suspend fun downvote(publicationId: String, articleId: String, commentId: Int): Vote =
        commentsRepository.downvote(newsroom, publicationId, articleId, commentId)

    override suspend fun unvote(publicationId: String, articleId: String, commentId: Int) =
        commentsRepository.unvote(newsroom, publicationId, articleId, commentId)

    override suspend fun report(publicationId: String, commentId: Int, reason: CommentReportReason) =
        commentsRepository.report(newsroom, commentId, reason)

    /**
     * Pages the same way as getComments but is keyed by userId; the repository method for it is
     * named history.
     */
    override suspend fun getHistory(userId: String, offset: Int, order: CommentsOrder, forceRefresh: Boolean): List<HermesComment> =
        commentsRepository.history(newsroom, userId, order, offset, PAGE_SIZE).comments

    /**
     * Private and const, so the page size is fixed at compile time and can't be set per call or
     * per newsroom.
     */
    private companion object {
        const val PAGE_SIZE = 20
    }
}
