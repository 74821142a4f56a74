/*
 * Implements the comments repository on top of a remote comments API, which it gets from a
 * user-authenticable provider at the start of every operation. Most article-scoped calls first
 * build an "article:<publicationId>:<articleId>" content id. Each operation then calls one
 * endpoint and maps the network models to domain models. Paged reads of an article's comments and
 * of a user's history build a CommentsPage in the same way. Writes return the mapped comment, and
 * votes return the number of votes left. The only field besides the provider is one comment
 * transformer, which every mapping shares.
 */
package com.oblera.publishing.hermes.feature.comments.repository

import com.oblera.publishing.hermes.auth.UserAuthenticableApiProvider
import com.oblera.publishing.hermes.core.comments.model.CommentsOrder
import com.oblera.publishing.hermes.core.comments.model.CommentsPage
import com.oblera.publishing.hermes.core.comments.model.HermesComment
import com.oblera.publishing.hermes.core.comments.model.Vote
import com.oblera.publishing.hermes.core.network.comments.CoreCommentsApi
import com.oblera.publishing.hermes.core.network.comments.model.CommentBody
import com.oblera.publishing.hermes.core.network.comments.model.CommentCount
import com.oblera.publishing.hermes.core.network.comments.model.CommentReportBody
import com.oblera.publishing.hermes.core.network.comments.model.CommentReportReason
import com.oblera.publishing.hermes.core.network.comments.model.ReplyBody
import com.oblera.publishing.hermes.feature.comments.mapper.HermesCommentTransformer
import com.oblera.publishing.hermes.feature.comments.mapper.HermesOpeningTimeTransformer

class CoreCommentsRepository(private val coreCommentsApiProvider: UserAuthenticableApiProvider<CoreCommentsApi>) : CommentsRepository {

    /**
     * Used as a function value: it is passed straight to map for lists and called directly on a
     * single response, so every method maps comments the same way.
     */
    private val commentsTransformer = HermesCommentTransformer()

    override suspend fun getComments(
        newsroom: String,
        publicationId: String,
        articleId: String,
        order: CommentsOrder,
        offset: Int,
        limit: Int
    ): CommentsPage {
        // The API is fetched from the provider on every call here, as in every other method,
        // rather than being held in a field.
        val api = coreCommentsApiProvider.getApi()
        val id = getContentUri(publicationId, articleId)
        val response = api.getComments(newsroom, id, order.value, offset, limit)
        val total = response.count
        // A missing root count becomes 0, while the total still comes from count. For example,
        // count 12 with a null rootCommentCount gives a page with total 12 and topLevel 0.
        val topLevel = response.rootCommentCount ?: 0
        val commentList = response.items.map(commentsTransformer)
        val areCommentsClosed = response.commentsClosed
        // Opening times go through their own transformer, separate from the comment mapping.
        val openingTimes = HermesOpeningTimeTransformer.transform(response.openingTimes)
        return CommentsPage(
            total,
            topLevel,
            commentList,
            areCommentsClosed,
            openingTimes
        )
    }

    override suspend fun post(
        newsroom: String,
        publicationId: String,
        articleId: String,
        message: String
    ): HermesComment {
        val body = CommentBody(message)

        val api = coreCommentsApiProvider.getApi()
        val id = getContentUri(publicationId, articleId)
        val response = api.postComment(newsroom, id, body)
        return commentsTransformer(response)
    }

    override suspend fun reply(
        newsroom: String,
        publicationId: String,
        articleId: String,
        message: String,
        parentCommentId: Int
    ): HermesComment {
        // The reply body carries parentCommentId, and the reply is posted under the same article
        // content id as a top-level comment.
        val body = ReplyBody(message, parentCommentId)

        val api = coreCommentsApiProvider.getApi()
        val id = getContentUri(publicationId, articleId)
        val response = api.postReply(newsroom, id, body)
        return commentsTransformer(response)
    }

    override suspend fun delete(
        newsroom: String,
        publicationId: String,
        articleId: String,
        commentId: Int
    ) {
        val api = coreCommentsApiProvider.getApi()
        val id = getContentUri(publicationId, articleId)
        api.deleteComment(newsroom, id, commentId)
    }

    override suspend fun edit(
        newsroom: String,
        publicationId: String,
        articleId: String,
        message: String,
        originalCommentId: Int
    ): HermesComment {
        val api = coreCommentsApiProvider.getApi()
        val id = getContentUri(publicationId, articleId)
        val body = CommentBody(message)
        // The edit targets originalCommentId, and the caller receives the comment as the server
        // returns it after the patch, mapped like a new one.
        val response = api.patchComment(
            newsroom,
            id,
            originalCommentId,
            body
        )
        return commentsTransformer(response)
    }

    override suspend fun getReplies(
        newsroom: String,
        articleId: String,
        commentId: Int
    ): List<HermesComment> {
        val api = coreCommentsApiProvider.getApi()
        // Replies are looked up with the bare articleId and the parent commentId. No content id is
        // built here, and no publicationId is taken.
        val response = api.getReplies(articleId, newsroom, commentId)
        return response.items.map(commentsTransformer)
    }

    override suspend fun upvote(
        newsroom: String,
        publicationId: String,
        articleId: String,
        commentId: Int
    ): Vote = vote(newsroom, publicationId, articleId, commentId, "up")

    override suspend fun downvote(
        newsroom: String,
        publicationId: String,
        articleId: String,
        commentId: Int
    ): Vote = vote(newsroom, publicationId, articleId, commentId, "down")

    /**
     * Shared by upvote and downvote, which differ only in the "up" or "down" type string. Only
     * votesLeft from the response is kept in the returned Vote.
     */
    private suspend fun vote(
        newsroom: String,
        publicationId: String,
        articleId: String,
        commentId: Int,
        type: String
    ): Vote {
        val api = coreCommentsApiProvider.getApi()
        val id = getContentUri(publicationId, articleId)
        val response = api.postVote(newsroom, id, commentId, type)
        return Vote(response.votesLeft)
    }

    override suspend fun unvote(
        newsroom: String,
        publicationId: String,
        articleId: String,
        commentId: Int
    ) {
        val api = coreCommentsApiProvider.getApi()
        val id = getContentUri(publicationId, articleId)
        // Removes the user's vote on the comment and returns nothing, so no remaining-vote count
        // is available after an unvote.
        api.deleteVote(newsroom, id, commentId)
    }

    /**
     * Reports are addressed by newsroom and comment id only, with the reason wrapped in a body. No
     * article or publication is involved.
     */
    override suspend fun report(newsroom: String, commentId: Int, reason: CommentReportReason) {
        val api = coreCommentsApiProvider.getApi()
        val body = CommentReportBody(reason)
        api.postReportComment(
            newsroom,
            commentId,
            body
        )
    }

    override suspend fun history(
        newsroom: String,
        userId: String,
        order: CommentsOrder,
        offset: Int,
        limit: Int
    ): CommentsPage {
        val api = coreCommentsApiProvider.getApi()
        // The user's history is paged by userId and mapped exactly like an article's comments,
        // including the null root count becoming 0.
        val response = api.getCommentHistory(newsroom, userId, order.value, offset, limit)
        val total = response.count
        val topLevel = response.rootCommentCount ?: 0
        val commentList = response.items.map(commentsTransformer)
        val areCommentsClosed = response.commentsClosed
        val openingTimes = HermesOpeningTimeTransformer.transform(response.openingTimes)
        return CommentsPage(
            total,
            topLevel,
            commentList,
            areCommentsClosed,
            openingTimes
        )
    }

    override suspend fun commentsCount(
        newsroom: String, publicationId: String, articleId: String
    ): CommentCount {
        val api = coreCommentsApiProvider.getApi()
        val id = getContentUri(publicationId, articleId)
        // The network CommentCount is returned as is, without passing through a domain mapper.
        return api.getCommentCount(newsroom, id)
    }

    /**
     * Joins the parts with colons and no escaping. For example, publicationId "p1" and articleId
     * "42" give "article:p1:42".
     */
    private fun getContentUri(publicationId: String, articleId: String): String =
        "article:$publicationId:$articleId"
}
