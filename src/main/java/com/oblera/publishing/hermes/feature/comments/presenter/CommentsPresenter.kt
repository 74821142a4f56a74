/*
 * Drives the comments screen: it turns user actions into calls on CommentsController and writes
 * each outcome back as a new copy of the view's CommentsState. Most actions follow the same path:
 * an optional immediate update of the matching CommentItem, then a coroutine in viewScope that
 * calls the controller, then a success or failure state update and a log entry. Server comments
 * pass through flattenReplies and applyParentCommentId, which turn nested HermesComment trees into
 * a flat list of CommentItem built by CommentToItemTransformer. Every state change copies
 * view.viewState at the moment it runs, so later updates build on what earlier ones wrote. Comment
 * and history fetches keep their Job, so a new fetch or detaching the view cancels the one still
 * running.
 */
package com.oblera.publishing.hermes.feature.comments.presenter

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.auth.UserDetails
import com.oblera.publishing.hermes.core.comments.model.CommentsOrder
import com.oblera.publishing.hermes.core.comments.model.HermesComment
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.coroutines.DispatcherProvider
import com.oblera.publishing.hermes.core.network.comments.model.CommentReportReason
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.feature.comments.CommentsContract
import com.oblera.publishing.hermes.feature.comments.controller.CommentsController
import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentItem
import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentsMessage
import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentsState
import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.presentation.data.model.SingleEvent
import com.oblera.publishing.hermes.presentation.mvp.BasePresenter
import com.oblera.publishing.logger.Logger
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * State lives in the view as view.viewState, and every method replaces it through view.updateState
 * with a copy; the presenter itself only holds the two fetch jobs.
 */
class CommentsPresenter(
    private val authenticator: Authenticator,
    private val commentsController: CommentsController,
    private val configuration: Configuration,
    private val downvotingConfigProvider: DownvotingConfigProvider,
    private val dispatcherProvider: DispatcherProvider,
    schedulerProvider: SchedulerProvider
) : BasePresenter<CommentsContract.View, CommentsState>(schedulerProvider), CommentsContract.Presenter {

    private val newspaperId = configuration.newspaperId
    /**
     * Built once and reused for every server comment; it shares the presenter's
     * downvotingConfigProvider.
     */
    private val commentsTransformer = CommentToItemTransformer(downvotingConfigProvider)

    /**
     * Latest comments fetch, kept so that a new fetchComments call or detachView can cancel it
     * before its result lands.
     */
    private var fetchCommentsJob: Job? = null
    /**
     * Latest history fetch, tracked separately from fetchCommentsJob for the same reason.
     */
    private var fetchHistoryJob: Job? = null

    override fun onViewAttached() {
        super.onViewAttached()
        // The auth status is awaited in viewScope. Any status other than LoggedIn makes the safe
        // cast yield null, and null selects the not-authenticated state.
        viewScope.launch {
            val userDetails = (authenticator.getDeterminedAuthStatus() as? UserAuthStatus.LoggedIn)?.userDetails
            view.updateState(
                if (userDetails != null) createAuthenticatedViewState(userDetails) else createNotAuthenticatedViewState()
            )
        }

        // Applied outside the coroutine. Each builder copies view.viewState when it runs, and the
        // two touch different fields: the sort lists here, and the user state and comment flags in
        // the coroutine.
        createCustomSortStrategyViewState()?.also { view.updateState(it) }
    }

    private fun createCustomSortStrategyViewState(): CommentsState? {
        // Popular is swapped for MostUpvoted only when downvoting is on and the local comments
        // config does not ignore remote config; otherwise null means no update.
        return if (downvotingConfigProvider.downvotingEnabled && !configuration.commentsConfig.ignoreRemoteConfig) {
            // remove drops only the first Popular and add appends MostUpvoted at the end, so a
            // list of A, Popular, B becomes A, B, MostUpvoted.
            val mutatedList = view.viewState.orderList.toMutableList().apply {
                remove(CommentsOrder.Popular)
                add(CommentsOrder.MostUpvoted)
            }
            // selectedOrder resets to the first entry. The list always holds at least MostUpvoted,
            // so first never throws.
            view.viewState.copy(
                orderList = mutatedList,
                selectedOrder = mutatedList.first()
            )
        } else null
    }

    /**
     * Marks the user as signed in and sets authenticated = true on every item already loaded, so
     * per-comment actions match the session.
     */
    private fun createAuthenticatedViewState(userDetails: UserDetails): CommentsState {
        return view.viewState.copy(
            userState = DataState.Success(userDetails),
            commentList = view.viewState.commentList.map { it.copy(authenticated = true) }
        )
    }

    /**
     * DataState.Default stands for no user, and all loaded items lose their authenticated flag.
     */
    private fun createNotAuthenticatedViewState(): CommentsState {
        return view.viewState.copy(
            userState = DataState.Default(),
            commentList = view.viewState.commentList.map { it.copy(authenticated = false) }
        )
    }

    override fun fetchComments(
        articleId: String,
        publicationId: String,
        offset: Int,
        order: CommentsOrder,
        forceRefresh: Boolean
    ) {
        // Cancelling first means only the latest request can write commentList. Otherwise an older
        // page that finishes late could overwrite entries or append them twice.
        fetchCommentsJob?.cancel()

        fetchCommentsJob = viewScope.launch {
            try {
                val comments = commentsController.getComments(publicationId, articleId, offset, order, forceRefresh)
                // Each reply is flattened right after its parent before items are built, so it can
                // find that parent within the same page.
                val commentItems = applyParentCommentId(flattenReplies(comments))

                // Offset 0 replaces the list, as on a fresh load or a new sort order. Any other
                // offset appends: offset 20 adds the next page after the 20 items already shown.
                view.updateState(
                    view.viewState.copy(
                        selectedOrder = order,
                        commentList = if (offset == 0) commentItems else view.viewState.commentList + commentItems
                    )
                )
            } catch (cancellation: CancellationException) {
                // CancellationException is an Exception, so without this branch a superseded fetch
                // would show FetchFailed and log an error.
                throw cancellation
            } catch (exception: Exception) {
                view.updateState(view.viewState.copy(showMessage = SingleEvent(CommentsMessage.FetchFailed)))

                // The wrapper only carries a readable message for logError and is never thrown.
                RuntimeException("Failed to fetch comments in article (id:$articleId)")
                    .also { logError(it, exception) }
            }
        }
    }

    /**
     * The parent lookup searches only commentsList itself, so an item whose parent is outside the
     * list gets a null parent. Each lookup scans the whole list, so the cost grows with the square
     * of its size.
     */
    private fun applyParentCommentId(commentsList: List<HermesComment>): List<CommentItem> {
        return commentsList.map { comment ->
            val parent = commentsList.firstOrNull { comment.parentCommentId == it.id }
            commentsTransformer.apply(comment, parent)
        }
    }

    /**
     * The parent shows Progress at once and ends as Success on either outcome.
     */
    override fun fetchReplies(articleId: String, publicationId: String, commentId: Int) {
        view.updateState(view.viewState.copy(commentList = view.viewState.commentList.replaceComment(commentId) {
            it.copy(repliesStatus = CommentItem.Status.Progress)
        }))

        viewScope.launch {
            try {
                // Only the replies are passed to applyParentCommentId, so they resolve parents
                // among each other and not against the comment they belong to.
                val replies = commentsController.getReplies(publicationId, articleId, commentId)
                    .let(::applyParentCommentId)

                // The current list is read after the await, so votes or edits made while the
                // replies loaded are kept.
                view.viewState.commentList.run {
                    val updatedList = toMutableList()
                    // The parent comment gets the replies status
                    val commentIndex = updatedList
                        .indexOfFirst { it.id == commentId }

                    updatedList[commentIndex] = this[commentIndex].copy(
                        repliesStatus = CommentItem.Status.Success
                    )
                    // Replies start one slot after the entry that took the Success status. With
                    // the parent at index 2, entry 2 is updated and the replies are inserted from
                    // index 3.
                    updatedList.addAll(commentIndex + 1, replies)

                    view.updateState(view.viewState.copy(commentList = updatedList))
                }
            } catch (exception: Exception) {
                // A failure still sets Success, which ends the Progress status; no replies are
                // inserted.
                view.updateState(
                    view.viewState.copy(
                        showMessage = SingleEvent(CommentsMessage.FetchFailed),
                        commentList = view.viewState.commentList.replaceComment(commentId) {
                            it.copy(repliesStatus = CommentItem.Status.Success)
                        }
                    )
                )

                RuntimeException("Failed to fetch replies for comment (id:$commentId) in article (id:$articleId)")
                    .also { logError(it, exception) }
            }
        }
    }

    override fun postComment(articleId: String, publicationId: String, commentMessage: String) {
        // dataState moves to Progress here and ends as Success or Error in the coroutine.
        view.updateState(view.viewState.copy(dataState = DataState.Progress()))

        viewScope.launch {
            try {
                val comment = commentsController.post(publicationId, articleId, commentMessage)
                // Passed with no parent, so the new item is built as a top-level comment.
                val commentItem = commentsTransformer.apply(comment, parentComment = null)

                // The spread builds a new list with the posted comment at index 0, followed by
                // every existing item.
                val commentList = view.viewState.commentList.toTypedArray()
                view.updateState(
                    view.viewState.copy(
                        dataState = DataState.Success(Unit),
                        commentList = listOf(commentItem, *commentList)
                    )
                )

                Logger.i(TAG, "Post comment to article(id:$articleId) succeeded")
                Logger.d(TAG, commentItem.toString())
            } catch (e: Exception) {
                // Logged before the state update. dataState carries the exception itself, and the
                // message event reports PostFailed.
                RuntimeException("Post comment to article(id:$articleId) failed").also { logError(it, e) }
                view.updateState(
                    view.viewState.copy(
                        dataState = DataState.Error(e),
                        showMessage = SingleEvent(CommentsMessage.PostFailed)
                    )
                )
            }
        }
    }

    override fun deleteComment(articleId: String, publicationId: String, commentId: Int) {
        viewScope.launch {
            try {
                // The item is removed only after the server confirms; nothing changes beforehand.
                commentsController.delete(publicationId, articleId, commentId)

                val commentList = view.viewState.commentList
                // first throws NoSuchElementException if the id is no longer in the list, and that
                // exception lands in the catch below and shows DeleteFailed.
                val commentForDelete = commentList.first { it.id == commentId }

                // The minus operator removes only the first element equal to commentForDelete.
                // Replies listed after it stay in the list.
                view.updateState(view.viewState.copy(commentList = commentList - commentForDelete))

                Logger.i(TAG, "Delete comment (id:$commentId) in article (id:$articleId) succeeded")
            } catch (exception: Exception) {
                RuntimeException("Delete comment (id:$commentId) in article (id:$articleId) failed")
                    .also { logError(it, exception) }

                view.updateState(
                    view.viewState.copy(
                        showMessage = SingleEvent(CommentsMessage.DeleteFailed)
                    )
                )
            }
        }
    }

    override fun editComment(articleId: String, publicationId: String, message: String, originalCommentId: Int) {
        // Only the entry with originalCommentId is marked. It later becomes either the updated
        // comment or the result of SetCommentError.
        view.updateState(view.viewState.copy(commentList = view.viewState.commentList.replaceComment(originalCommentId) {
            SetCommentInProgress(it)
        }))

        viewScope
            .launch {
                try {
                    val item = commentsController.edit(publicationId, articleId, message, originalCommentId)
                        .let { commentsTransformer.apply(comment = it, parentComment = null) }

                    // The entry is matched by the id the server returns, and the entry with that
                    // id is replaced. If no entry has that id, first throws into the catch.
                    val originalCommentItem = view.viewState.commentList.first { item.id == it.id }.copy(
                        editStatus = CommentItem.Status.Success
                    )

                    // A response without parentCommentId keeps the original's parent, so an edited
                    // reply stays linked to it.
                    val editCommentItem = if (item.parentCommentId == null) {
                        item.copy(parentCommentId = originalCommentItem.parentCommentId)
                    } else {
                        item
                    }

                    view.updateState(view.viewState.copy(
                        commentList = view.viewState.commentList.replaceComment(originalCommentItem.id) {
                            ReplaceWithUpdatedComment(editCommentItem)(it)
                        }
                    ))

                    Logger.i(TAG, "Edit comment (id:$originalCommentId) in article (id:$articleId) succeeded")
                } catch (exception: Exception) {
                    RuntimeException("Edit comment (id:$originalCommentId) in article (id:$articleId) failed")
                        .also { logError(it, exception) }

                    view.updateState(
                        view.viewState.copy(
                            showMessage = SingleEvent(CommentsMessage.EditFailed),
                            commentList = view.viewState.commentList.replaceComment(originalCommentId) {
                                SetCommentError(it)
                            }
                        )
                    )
                }
            }
    }

    /**
     * There is no immediate update; the reply appears only after the server returns it.
     */
    override fun submitReply(articleId: String, publicationId: String, message: String, parentCommentId: Int) {
        viewScope.launch {
            try {
                val comment = commentsController.reply(publicationId, articleId, message, parentCommentId)
                    .let { commentsTransformer.apply(comment = it, parentComment = null) }

                val commentList = view.viewState.commentList
                // The reply goes right after its parent, ahead of replies already shown. If the
                // parent is missing, indexOfFirst gives -1 and add(0, …) puts the reply at the
                // top.
                val index = commentList.indexOfFirst { parentCommentId == it.id }

                val mutatedList = commentList.toMutableList().apply { add(index + 1, comment) }
                view.updateState(view.viewState.copy(commentList = mutatedList))

                Logger.i(TAG, "Post reply to comment in article ($articleId) succeeded")
                Logger.d(TAG, comment.toString())
            } catch (exception: Exception) {
                RuntimeException("Post reply to comment in article ($articleId) failed").also { logError(it, exception) }
                view.updateState(
                    view.viewState.copy(
                        showMessage = SingleEvent(CommentsMessage.PostFailed)
                    )
                )
            }
        }
    }

    /**
     * Runs in three steps, each targeting only commentId: UpvoteLoadingSet right away,
     * UpvoteApplied on success and UpvoteLoadingCleared on failure.
     */
    override fun upvoteComment(articleId: String, publicationId: String, commentId: Int) {
        view.updateState(view.viewState.copy(commentList = view.viewState.commentList.replaceComment(commentId) {
            UpvoteLoadingSet(it)
        }))

        viewScope.launch {
            try {
                val vote = commentsController.upvote(publicationId, articleId, commentId)

                // votesLeft is optional. A value of 3 shows VotesLeft(3, "⬆"); when the server
                // sends none, the current showMessage is kept rather than cleared.
                view.updateState(
                    view.viewState.copy(
                        commentList = view.viewState.commentList.replaceComment(commentId) { UpvoteApplied(it) },
                        showMessage = vote.votesLeft
                            ?.let { votesLeft ->
                                SingleEvent<CommentsMessage>(CommentsMessage.VotesLeft(votesLeft, votesType = "⬆"))
                            }
                            ?: view.viewState.showMessage
                    )
                )

                Logger.i(TAG, "Upvote comment (id:$commentId) in article ($articleId) succeeded")
            } catch (exception: Exception) {
                // The failure message depends on the HTTP error body, as mapped by
                // toCommentsVoteMessage.
                view.updateState(
                    view.viewState.copy(
                        showMessage = SingleEvent(exception.toCommentsVoteMessage("⬆")),
                        commentList = view.viewState.commentList.replaceComment(commentId) {
                            UpvoteLoadingCleared(it)
                        }
                    )
                )

                RuntimeException("Upvote comment (id:$commentId) in article ($articleId) failed").also { logError(it, exception) }
            }
        }
    }

    /**
     * Follows the same flow as upvoteComment with downvote updates: MarkCommentDownvoted at once,
     * IncrementDownvoteScore on success and ResetDownvoteState on failure.
     */
    override fun downvoteComment(articleId: String, publicationId: String, commentId: Int) {
        view.updateState(
            view.viewState.copy(
                commentList = view.viewState.commentList.replaceComment(commentId) {
                    MarkCommentDownvoted(it)
                }
            )
        )

        viewScope.launch {
            try {
                val vote = commentsController.downvote(publicationId, articleId, commentId)

                view.updateState(
                    view.viewState.copy(
                        commentList = view.viewState.commentList.replaceComment(commentId) {
                            IncrementDownvoteScore(it)
                        },
                        showMessage = vote.votesLeft?.let { votesLeft ->
                            SingleEvent<CommentsMessage>(CommentsMessage.VotesLeft(votesLeft, votesType = "⬇"))
                        } ?: view.viewState.showMessage
                    )
                )

                Logger.i(TAG, "Downvote comment (id:$commentId) in article (id:$articleId) succeeded")
            } catch (exception: Exception) {
                view.updateState(
                    view.viewState.copy(
                        showMessage = SingleEvent(exception.toCommentsVoteMessage("⬇")),
                        commentList = view.viewState.commentList.replaceComment(commentId) {
                            ResetDownvoteState(it)
                        }
                    )
                )

                RuntimeException("Downvote comment (id:$commentId) in article (id:$articleId) failed").also { logError(it, exception) }
            }
        }
    }

    /**
     * Both vote removals call the same unvote endpoint, and only the local item updates differ.
     * Failures show VoteFailed without the vote-limit check used when casting votes.
     */
    override fun deleteUpvoteComment(articleId: String, publicationId: String, commentId: Int) {
        view.updateState(view.viewState.copy(commentList = view.viewState.commentList.replaceComment(commentId) {
            ClearUpvoteFromComment(it)
        }))

        viewScope.launch {
            try {
                commentsController.unvote(publicationId, articleId, commentId)

                view.updateState(view.viewState.copy(commentList = view.viewState.commentList.replaceComment(commentId) {
                    DecrementUpvoteScore(it)
                }))

                Logger.i(TAG, "Unvote comment (id:$commentId) in article (id:$articleId) succeeded")
            } catch (exception: Exception) {
                view.updateState(
                    view.viewState.copy(
                        showMessage = SingleEvent(CommentsMessage.VoteFailed),
                        commentList = view.viewState.commentList.replaceComment(commentId) {
                            ResetUpvoteState(it)
                        }
                    )
                )

                RuntimeException("Unvote comment (id:$commentId) in article (id:$articleId) failed").also { logError(it, exception) }
            }
        }
    }

    /**
     * Downvote counterpart of deleteUpvoteComment: ClearDownvoteFromComment first,
     * DecrementDownvoteScore on success and ResetDownvoteFlags on failure.
     */
    override fun deleteDownvoteComment(articleId: String, publicationId: String, commentId: Int) {
        view.updateState(view.viewState.copy(commentList = view.viewState.commentList.replaceComment(commentId) {
            ClearDownvoteFromComment(it)
        }))

        viewScope.launch {
            try {
                commentsController.unvote(publicationId, articleId, commentId)

                view.updateState(view.viewState.copy(commentList = view.viewState.commentList.replaceComment(commentId) {
                    DecrementDownvoteScore(it)
                }))

                Logger.i(TAG, "Unvote comment (id:$commentId) in article (id:$articleId) succeeded")
            } catch (exception: Exception) {
                view.updateState(
                    view.viewState.copy(
                        showMessage = SingleEvent(CommentsMessage.VoteFailed),
                        commentList = view.viewState.commentList.replaceComment(commentId) {
                            ResetDownvoteFlags(it)
                        }
                    )
                )

                RuntimeException("Unvote comment (id:$commentId) in article (id:$articleId) failed")
                    .also { logError(it, exception) }
            }
        }
    }

    /**
     * Reporting takes no article id. CommentReported is applied at once. Success then applies
     * ReportLoadingCleared with ReportSuccessful, and failure applies CommentReportCleared with
     * ReportFailed.
     */
    override fun reportComment(commentId: Int, publicationId: String, reportReason: CommentReportReason) {
        view.updateState(view.viewState.copy(commentList = view.viewState.commentList.replaceComment(commentId) {
            CommentReported(it)
        }))

        viewScope.launch {
            try {
                commentsController.report(publicationId, commentId, reportReason)

                view.updateState(
                    view.viewState.copy(
                        commentList = view.viewState.commentList.replaceComment(commentId) {
                            ReportLoadingCleared(it)
                        },
                        showMessage = SingleEvent(CommentsMessage.ReportSuccessful)
                    )
                )

                Logger.i(TAG, "Report comment (id:$commentId) succeeded")
            } catch (exception: Exception) {
                view.updateState(
                    view.viewState.copy(
                        commentList = view.viewState.commentList.replaceComment(commentId) {
                            CommentReportCleared(it)
                        },
                        showMessage = SingleEvent(CommentsMessage.ReportFailed)
                    )
                )

                RuntimeException("Report comment (id:$commentId) failed").also { logError(it, exception) }
            }
        }
    }

    /**
     * Applies block to every item whose id matches and keeps the rest. With no match the content
     * is unchanged, so an update for a comment removed in the meantime has no effect.
     */
    private fun List<CommentItem>.replaceComment(
        commentId: Int,
        block: (CommentItem) -> CommentItem
    ) = map { if (it.id == commentId) block(it) else it }

    /**
     * Same flow as fetchComments for a user's history. Its own job means a history fetch and an
     * article fetch never cancel each other.
     */
    override fun fetchHistory(userId: String, order: CommentsOrder, offset: Int, forceRefresh: Boolean) {
        fetchHistoryJob?.cancel()

        fetchHistoryJob = viewScope.launch {
            try {
                val comments = commentsController.getHistory(userId, offset, order, forceRefresh)
                val commentItems = applyParentCommentId(flattenReplies(comments))

                view.updateState(
                    view.viewState.copy(
                        selectedOrder = order,
                        commentList = if (offset == 0) commentItems else view.viewState.commentList + commentItems
                    )
                )
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (exception: Exception) {
                view.updateState(view.viewState.copy(showMessage = SingleEvent(CommentsMessage.FetchFailed)))

                RuntimeException("Failed to fetch comment history").also { logError(it, exception) }
            }
        }
    }

    /**
     * Only clears the session; view state is not reset here.
     */
    override fun logOut() {
        authenticator.clearSession()
    }

    /**
     * Both tracked fetch jobs are cancelled before the base class detaches the view.
     */
    override fun detachView() {
        fetchCommentsJob?.cancel()
        fetchHistoryJob?.cancel()

        super.detachView()
    }

    /**
     * Each top-level comment is followed by its own replies: A with replies A1 and A2, then B,
     * gives A, A1, A2, B. Only one level is flattened, and replies of replies stay nested inside
     * their reply.
     */
    private fun flattenReplies(comments: List<HermesComment>): List<HermesComment> =
        comments.flatMap { listOf(it, *it.replies.toTypedArray()) }

    /**
     * Combines both messages, as in "Failed to fetch comment history - Cause: timeout". A missing
     * host is logged as a warning without a stack trace; anything else is an error logged with the
     * wrapper.
     */
    private fun logError(throwable: Throwable, cause: Throwable) {
        val message = "${throwable.message} - Cause: ${cause.message}"
        val isUnknownHostException = cause is UnknownHostException
        if (isUnknownHostException) {
            Logger.w(TAG, message)
        } else {
            Logger.e(TAG, message, throwable)
        }
    }

    /**
     * Only an HttpException whose error body contains EXCEEDED_VOTES_LIMIT maps to VotesLeft(0,
     * votesType). A missing body, an unreadable body or any other exception gives VoteFailed.
     */
    private fun Exception.toCommentsVoteMessage(votesType: String): CommentsMessage {
        if (this is HttpException) {
            response()?.errorBody()?.let {
                // A response body can be read only once. runCatching turns a read failure into an
                // empty string, which then falls through to VoteFailed.
                val errorBody = runCatching { it.string() }.getOrNull().orEmpty()
                return if (errorBody.contains("EXCEEDED_VOTES_LIMIT")) {
                    CommentsMessage.VotesLeft(0, votesType)
                } else {
                    CommentsMessage.VoteFailed
                }
            } ?: return CommentsMessage.VoteFailed
        }
        return CommentsMessage.VoteFailed
    }

    companion object {
        /**
         * The log tag is the simple class name, shared by every log call in this presenter.
         */
        private val TAG = CommentsPresenter::class.java.simpleName
    }
}
