/*
 * Defines the contract between the comments view and its presenter. The view is a BaseView typed
 * on CommentsState, and the presenter is bound to that same view and state type. The presenter
 * offers one method per comment action: fetch, post, edit, reply, vote, report, delete and log
 * out. Each method returns Unit. Comment actions are keyed by article and publication ids, while
 * history is keyed by a user id.
 */
package com.oblera.publishing.hermes.feature.comments

import com.oblera.publishing.hermes.core.comments.model.CommentsOrder
import com.oblera.publishing.hermes.core.network.comments.model.CommentReportReason
import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentsState
import com.oblera.publishing.hermes.presentation.mvp.BaseContract
import com.oblera.publishing.hermes.presentation.mvp.BaseView

interface CommentsContract {

    interface View : BaseView<CommentsState>

    /**
     * Both the View and this Presenter are typed on CommentsState, so changing the state type
     * means changing both declarations together.
     */
    interface Presenter : BaseContract.Presenter<View, CommentsState> {

        fun deleteComment(
            articleId: String,
            publicationId: String,
            commentId: Int
        )

        fun deleteDownvoteComment(
            articleId: String,
            publicationId: String,
            commentId: Int
        )

        fun deleteUpvoteComment(
            articleId: String,
            publicationId: String,
            commentId: Int
        )

        fun downvoteComment(
            articleId: String,
            publicationId: String,
            commentId: Int
        )

        /**
         * originalCommentId is the comment being edited; in submitReply the id is instead the
         * parent that the new reply attaches to.
         */
        fun editComment(
            articleId: String,
            publicationId: String,
            message: String,
            originalCommentId: Int
        )

        /**
         * With the defaults, a call with only the two ids fetches from offset 0 in Popular order
         * and does not force a refresh.
         */
        fun fetchComments(
            articleId: String,
            publicationId: String,
            offset: Int = 0,
            order: CommentsOrder = CommentsOrder.Popular,
            forceRefresh: Boolean = false,
        )

        /**
         * The parameter order here is order and then offset, which is the reverse of
         * fetchComments, so positional callers must not swap them. History defaults to Latest, not
         * Popular.
         */
        fun fetchHistory(
            userId: String,
            order: CommentsOrder = CommentsOrder.Latest,
            offset: Int = 0,
            forceRefresh: Boolean = false,
        )

        fun fetchReplies(
            articleId: String,
            publicationId: String,
            commentId: Int
        )

        fun logOut()

        fun postComment(
            articleId: String,
            publicationId: String,
            commentMessage: String
        )

        /**
         * Unlike the other comment actions, reporting takes no articleId, only the comment id, its
         * publication and a reason.
         */
        fun reportComment(
            commentId: Int,
            publicationId: String,
            reportReason: CommentReportReason
        )

        fun submitReply(
            articleId: String,
            publicationId: String,
            message: String,
            parentCommentId: Int
        )

        fun upvoteComment(
            articleId: String,
            publicationId: String,
            commentId: Int
        )
    }
}
