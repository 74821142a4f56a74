/*
 * Declares the Retrofit calls of the comments service, each a suspend function under
 * v1/{newsroom}: reading, posting, editing and deleting comments and replies, voting, reporting, a
 * user's history, counts and the vote settings. Most paths name a content id, while some name an
 * article or only the comment. The base URL comes from the Retrofit that creates this interface. A
 * non-2xx answer makes a call throw, as Retrofit's suspend calls do.
 */
package com.oblera.publishing.hermes.core.network.comments

import com.oblera.publishing.hermes.core.network.comments.model.Comment
import com.oblera.publishing.hermes.core.network.comments.model.CommentBody
import com.oblera.publishing.hermes.core.network.comments.model.CommentCount
import com.oblera.publishing.hermes.core.network.comments.model.CommentReportBody
import com.oblera.publishing.hermes.core.network.comments.model.Comments
import com.oblera.publishing.hermes.core.network.comments.model.PostVoteResponse
import com.oblera.publishing.hermes.core.network.comments.model.ReplyBody
import com.oblera.publishing.hermes.core.network.comments.model.VotesConfigResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The comments API of a newsroom. A content id names an article ("article:<publication>:<id>").
 */
interface CoreCommentsApi {

    /**
     * One page of the content's comments: offset counts the comments skipped and limit caps the
     * page, so offset 20 and limit 10 give comments 21 to 30; order is sent as given.
     */
    @GET("v1/{newsroom}/contents/{contentId}/comments")
    suspend fun getComments(
        @Path("newsroom") newsroom: String,
        @Path("contentId") contentId: String,
        @Query("order") order: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Comments

    /**
     * Posts a new comment and returns the comment as the server answers it.
     */
    @POST("v1/{newsroom}/contents/{contentId}/comments")
    suspend fun postComment(
        @Path("newsroom") newsroom: String,
        @Path("contentId") contentId: String,
        @Body body: CommentBody,
    ): Comment

    /**
     * A reply goes to the content's replies path, not under its parent comment; the body's
     * parentId names the parent.
     */
    @POST("v1/{newsroom}/contents/{contentId}/replies")
    suspend fun postReply(
        @Path("newsroom") newsroom: String,
        @Path("contentId") contentId: String,
        @Body body: ReplyBody,
    ): Comment

    /**
     * Answers with no body, so returning without an exception is the only sign of success.
     */
    @DELETE("v1/{newsroom}/contents/{contentId}/comments/{commentId}")
    suspend fun deleteComment(
        @Path("newsroom") newsroom: String,
        @Path("contentId") contentId: String,
        @Path("commentId") commentId: Int,
    )

    /**
     * Replaces the comment's message with the body's and returns the edited comment.
     */
    @PATCH("v1/{newsroom}/contents/{contentId}/comments/{commentId}")
    suspend fun patchComment(
        @Path("newsroom") newsroom: String,
        @Path("contentId") contentId: String,
        @Path("commentId") commentId: Int,
        @Body body: CommentBody,
    ): Comment

    /**
     * This path names an article rather than a content id. Retrofit binds path values by name, so
     * the order of the parameters does not matter.
     */
    @GET("v1/{newsroom}/articles/{articleId}/comments/{commentId}/replies")
    suspend fun getReplies(
        @Path("articleId") articleId: String,
        @Path("newsroom") newsroom: String,
        @Path("commentId") commentId: Int,
    ): Comments

    /**
     * The vote type is a path segment sent as given; the answer tells how many votes are left when
     * they are limited.
     */
    @POST("v1/{newsroom}/contents/{contentId}/comments/{commentId}/votes/{type}")
    suspend fun postVote(
        @Path("newsroom") newsroom: String,
        @Path("contentId") contentId: String,
        @Path("commentId") commentId: Int,
        @Path("type") type: String,
    ): PostVoteResponse

    /**
     * Removes the user's vote on the comment; no type is sent, so it applies to either kind.
     */
    @DELETE("v1/{newsroom}/contents/{contentId}/comments/{commentId}/votes")
    suspend fun deleteVote(
        @Path("newsroom") newsroom: String,
        @Path("contentId") contentId: String,
        @Path("commentId") commentId: Int,
    )

    /**
     * Reports are addressed by newsroom and comment id alone, without the content.
     */
    @POST("v1/{newsroom}/comments/{commentId}/reports")
    suspend fun postReportComment(
        @Path("newsroom") newsroom: String,
        @Path("commentId") commentId: Int,
        @Body body: CommentReportBody,
    )

    /**
     * The comments one user wrote, paged with order, offset and limit as in getComments.
     */
    @GET("v1/{newsroom}/users/{userId}/comments")
    suspend fun getCommentHistory(
        @Path("newsroom") newsroom: String,
        @Path("userId") userId: String,
        @Query("order") order: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Comments

    /**
     * The number of comments on one content, without loading them.
     */
    @GET("v1/{newsroom}/contents/{contentId}/count")
    suspend fun getCommentCount(
        @Path("newsroom") newsroom: String,
        @Path("contentId") contentId: String,
    ): CommentCount

    /**
     * Newsroom-wide vote settings, not tied to any content.
     */
    @GET("v1/{newsroom}/votes/config")
    suspend fun getVotesConfig(@Path("newsroom") newsroom: String): VotesConfigResponse
}
